/*
 * Stand-in for the IM service's HTTP API (the app's HttpService/HttpUtils/ThirdLibs calls): each
 * route does the real work on the in-memory Store and answers in the BaseResponse envelope
 * {code, message, data} (code 0 = success). A path it does not know gets code 40400.
 */
package com.lorvidor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the server's HTTP requests. handle serves file downloads, live playlists and ingest
 * signals directly. Every other path goes through route, which picks one method per endpoint. Most
 * of those methods resolve the caller through me, change the shared Store and may push a notice
 * through Delivery. A Fail thrown below route turns into the envelope's code and message with
 * status 200, and any other RuntimeException into status 500.
 */
final class Api implements HttpHandler {

    /** How the HTTP side hands pushes to the link. */
    interface Delivery {
        /**
         * notice and shareMessage call this right after Store.addMsg, so the message already has
         * its msgId when it is pushed.
         */
        void deliver(Store.Msg m, Collection<Long> uids);

        /** As deliver, but not to the links that authenticated with these link auth ids (the sending device's). */
        void deliver(Store.Msg m, Collection<Long> uids, Collection<String> exceptAuthIds);

        /**
         * Read by contactJson (online 1 or 0) and userStatus (ONLINE or OFFLINE); this class keeps
         * no online state of its own.
         */
        boolean online(long uid);

        /** cmd 76: a message was stuck to (type 1) or taken off (type 0, as the app reads no pin) a group's top. */
        void groupStick(long gid, long oprId, long msgId, int type, Collection<Long> uids);

        /** The group's running call (GroupCallState): callState 1 with its room, or callState 0. */
        JsonObject groupCall(long gid);

        /** Closes the links that authenticated with these link auth ids (their device was signed out). */
        void signOut(Collection<String> authIds);
    }

    /**
     * Thrown by me when the token is unknown or its uid has no user, so a route that calls me
     * first refuses a signed-out caller before any other check.
     */
    static final int ERR_TOKEN = 71000;
    /**
     * Used for an unknown user, group, wallet, member or file sha1, and for qrLogin, which can
     * never find a waiting web login here.
     */
    static final int ERR_NOT_FOUND = 71007;
    /**
     * Missing or empty input, such as an account, password, file or unknown infoKey.
     */
    static final int ERR_PARAM = 40000;
    static final int ERR_CODE = 80002; // the app's table: wrong or expired verification code
    static final int ERR_PASSWORD = 80003; // the app's table: wrong account or password
    /**
     * Membership, admin and ownership checks, plus names or accounts another user already holds.
     */
    static final int ERR_FORBIDDEN = 40003;
    /**
     * handle prints the method and raw path whenever this code comes back, so paths the app calls
     * that route does not know show up on the console.
     */
    static final int ERR_UNKNOWN_PATH = 40400;
    /**
     * Thrown while the user has no payment password hash, which is how this class tells that no
     * wallet account exists.
     */
    static final int ERR_NO_WALLET_ACCOUNT = 91000; // the wallet's own codes, as the app reads them
    static final int ERR_PAY_PASSWORD = 91012;
    /** A new group's rights (a set bit allows: texts 1, media 62, links 256), the default the app's rights screens take. */
    static final int MEMBER_RIGHTS = 2431;

    /** A refused request: answered with its code and message. */
    static final class Fail extends RuntimeException {
        /**
         * Copied unchanged into the envelope's code by handle.
         */
        final int code;
        /**
         * Optional body for the envelope's data; handle writes JSON null when it is null.
         */
        final JsonElement data;

        Fail(int code, String message) {
            this(code, message, null);
        }

        /**
         * Extends RuntimeException, so routes throw it without declaring it. handle's inner catch
         * takes it before the outer RuntimeException catch does, which is why a refusal is
         * answered with status 200 and not 500.
         */
        Fail(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * serializeNulls keeps "data": null and any null string property in the output; without it
     * Gson would drop those members from the object.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /**
     * Shared by all requests. The synchronized blocks below on a group, on a user's lists or on
     * the store guard the collections that concurrent requests walk and change.
     */
    private final Store store;
    /** tokenId -> the deviceId it was signed in on (marks the current device in user/devices). */
    private final Map<String, String> tokenDevices = new java.util.concurrent.ConcurrentHashMap<>();
    /** link authId -> the tokenId it was handed out with (a signed-out device loses both). */
    private final Map<String, String> linkTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Where pushes, online checks, group calls and link sign-outs go; nothing here stores link
     * state.
     */
    private final Delivery delivery;
    /** The chain and market behind the wallet routes. */
    final Wallet wallet;
    /**
     * Handed out by linkInfo as both the major and the secondary link host.
     */
    private final String linkHost;
    /**
     * Volatile because setAddresses writes it from another thread than the request threads; it
     * stays 0 until setAddresses runs.
     */
    private volatile int linkPort;
    private volatile String base; // https://127.0.0.1:port
    /**
     * Serves the applet routes from the folder named by the system property Applets.FOLDER; an
     * unset property passes null.
     */
    private final Applets applets;

    /**
     * Applets and Wallet get the same Store, so their data and the routes here see one state.
     */
    Api(Store store, Delivery delivery, String linkHost) {
        this.store = store;
        this.delivery = delivery;
        this.linkHost = linkHost;
        this.applets = new Applets(store, System.getProperty(Applets.FOLDER));
        this.wallet = new Wallet(store);
    }

    /**
     * Called once the listening addresses are known. Until then, links carry port 0 and file or
     * live URLs start with "null".
     */
    void setAddresses(String base, int linkPort) {
        this.base = base;
        this.linkPort = linkPort;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        // Closing the exchange at the end of each branch finishes the response, including the
        // branches where send wrote no body.
        try (ex) {
            // The path is compared without a leading slash, as the prefixes below and the case
            // labels in route show.
            HttpReq r = new HttpReq(ex);
            // File downloads skip the envelope and route, and no token is read for them.
            if (r.method.equals("GET") && r.path.startsWith("chitchat/file/")) {
                serveFile(ex, r.path.substring("chitchat/file/".length()));
                return;
            }
            // Example: GET live/42.m3u8 gives servePlaylist the id "42".
            if (r.method.equals("GET") && r.path.startsWith("live/") && r.path.endsWith(".m3u8")) {
                servePlaylist(ex, r.path.substring("live/".length(), r.path.length() - ".m3u8".length()));
                return;
            }
            // PUT or DELETE app/{streamKey} is the ingest signal: 200 when a live took it, 404
            // when none did, either way with an empty body.
            if ((r.method.equals("PUT") || r.method.equals("DELETE")) && r.path.startsWith("app/")) {
                boolean taken = ingest(r.path.substring("app/".length()), r.method.equals("PUT"));
                send(ex, taken ? 200 : 404, "text/plain", new byte[0]);
                return;
            }
            JsonObject env = new JsonObject();
            try {
                // A null result, as versions/latestVersion gives, becomes JSON null in data
                // further down.
                JsonElement data = route(r);
                if (r.path.equals("stickers/uploadFile") || r.path.equals("feedback/uploadFile")) { // answered bare, {"stickerUrl": ...} or {"feedbackUrl": ...}, as StickerManager and ComplaintActivity read it (StickerFileInfo, FeedBackFileInfo)
                    JsonObject bare = new JsonObject();
                    // Only a successful upload is answered bare. A Fail from route, such as a bad
                    // token or a missing file, skips this and is answered in the envelope. data
                    // here is upload's object, and only its rawPath is kept.
                    bare.add(r.path.startsWith("stickers") ? "stickerUrl" : "feedbackUrl", data.getAsJsonObject().get("rawPath"));
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(bare).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                env.addProperty("code", 0);
                env.addProperty("message", "ok");
                // message and msg carry the same text, so the app can read either key.
                env.addProperty("msg", "ok");
                env.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("message", f.getMessage());
                env.addProperty("msg", f.getMessage());
                env.add("data", f.data == null ? JsonNull.INSTANCE : f.data);
                if (f.code == ERR_UNKNOWN_PATH) {
                    System.out.println("[stub-server] unknown path " + r.method + " " + r.rawPath);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject env = new JsonObject();
            env.addProperty("code", 50000);
            env.addProperty("message", "server error: " + e);
            env.add("data", JsonNull.INSTANCE);
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * HttpServer reads a length of 0 as a chunked body of unknown size, so an empty answer passes
     * -1 (no body) and never opens the body stream.
     */
    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * Looks the id up in store.files; an unknown id gets a plain 404.
     */
    private void serveFile(HttpExchange ex, String id) throws IOException {
        Store.FileEntry f = store.files.get(id);
        if (f == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Quotes are stripped from the name so the filename stays a single quoted string in the
        // header.
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.name.replace("\"", "") + "\"");
        // A file stored without a content type is served as application/octet-stream.
        send(ex, 200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
    }

    /**
     * A live's HLS playlist, as the IVS player reads it: none (404) until the host's stream reaches the ingest,
     * then a live playlist; once the stream ended, the playlist ends (#EXT-X-ENDLIST). No media segments are made.
     */
    private void servePlaylist(HttpExchange ex, String gid) throws IOException {
        // A non-numeric gid or an unknown group gives an empty object. That object has no stream,
        // so "abc" or an unknown id both answer 404.
        Store.Group g = isNum(gid) ? store.groups.get(Long.parseLong(gid)) : null;
        JsonObject o = g == null ? new JsonObject() : live(g);
        // stream is 0 before the ingest's PUT, 1 while the stream runs and 2 once the DELETE ended
        // it.
        int stream = o.has("stream") ? o.get("stream").getAsInt() : 0;
        if (stream == 0) {
            send(ex, 404, "text/plain", "no stream".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // Example: stream 1 gives only the three header lines, a live list without end; stream 2
        // adds #EXT-X-ENDLIST so players stop polling.
        String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n" + (stream == 2 ? "#EXT-X-ENDLIST\n" : "");
        send(ex, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ routing

    private JsonElement route(HttpReq r) {
        // Path parts are used by a few cases (s[1]) and by the id-bearing paths after the switch.
        String[] s = r.path.split("/");
        String m = r.method;
        // Exact paths are matched first. Paths carrying ids fall through the switch to the checks
        // below.
        switch (r.path) {
            // account
            case "profile/checkAccount": return checkAccount(r);
            // No token is needed to ask for a code, to sign in or to reset a password.
            case "profile/sendCode": return sendCode(r);
            case "profile/login": return login(r);
            case "profile/resetPassword": return resetPassword(r);
            case "user/token":
            // Both names hand out a fresh link auth id tied to the caller's current token.
            case "user/linkInfo": return linkInfo(me(r), r.token());
            // Logout needs no valid token: removing an unknown one changes nothing and still
            // answers ok.
            case "user/logout": store.tokens.remove(r.token()); return new JsonObject();
            case "user/userInfo": return userInfo(r);
            case "user/changeName": return changeName(r);
            case "user/editInfo": return editInfo(r);
            case "user/editPassword": return editPassword(r);
            case "user/setAccountName": return setAccountName(r);
            case "user/isAccountNameExist": return isAccountNameExist(r);
            case "user/registerDevice": return registerDevice(r);
            case "user/showTabs": return showTabs();
            case "user/fetchKeys": return fetchKeys(r);
            case "user/exactSearchUser": return exactSearchUser(r);
            // Gives the full contact view of uid as the caller sees it, not just the name.
            case "user/fetchName": return contactJson(me(r), userArg(r, "uid"));
            case "user/fetchUserSummaryList": return summaries(r, "list");
            case "user/fetchAvatars": return avatars(r);
            case "user/fetchSignatureList": return summaries(r, "signatures");
            case "user/editAvatar": return editAvatar(r);
            case "user/deleteAvatar": me(r).avatar = ""; return new JsonObject();
            case "user/devices": return devices(r);
            case "user/deleteAllOtherDevices": return deleteOtherDevices(r);
            case "user/qrCodeTime":
            // Both only check the token and answer an expiry one week ahead.
            case "user/checkQrCodeTime": me(r); return qrTime();
            case "user/bindAccount":
            case "user/changeAccount": return changeAccount(r);
            case "user/cancelAccount": return cancelAccount(r);
            // No web login is kept here, so after the token check every scanned code fails with
            // 71007.
            case "user/qrLogin": me(r); throw new Fail(ERR_NOT_FOUND, "no web login is waiting for this code");
            case "publicAccount/message/fetchLatestMessage": me(r); return listOf("list", new JsonArray());
            case "public_account_msg/fetchPublicAccountMessage": me(r); return listOf("msgs", new JsonArray());
            // Null data tells the app that no newer version exists.
            case "versions/latestVersion": return null; // no newer version
            case "versions/getDomains": return domains();
            // contacts
            case "friend/friendList": return friendList(r);
            case "friend/fetchUserStatus": return userStatus(r);
            case "friend/addFriend": return addFriend(r);
            case "friend/delFriend": return delFriend(r);
            case "friend/editRemark": return editRemark(r);
            case "friend/fetchRemark": return fetchRemark(r);
            case "friend/setStar": return setStar(r);
            case "friend/setNormalChatSetting":
            // s[1] is "setNormalChatSetting" or "setPrivateChatSetting". It becomes the settings
            // key prefix that the two fetch routes below read back.
            case "friend/setPrivateChatSetting": return saveSetting(r, s[1]);
            case "friend/fetchPrivateChatSetting": return destroyTime(r, "setPrivateChatSetting");
            case "friend/fetchNormalChatSetting": return destroyTime(r, "setNormalChatSetting");
            // BlackUserHelper sends the blocked user as fuid
            case "blacklist/addToBlackList": me(r).blacklist.add(userArg(r, r.p("fuid").isEmpty() ? "uid" : "fuid").uid); return new JsonObject();
            // The user comes from fuid when it is given, else from uid. An unknown uid fails with
            // 71007 before the blacklist changes.
            case "blacklist/delBlackList": me(r).blacklist.remove(userArg(r, r.p("fuid").isEmpty() ? "uid" : "fuid").uid); return new JsonObject();
            case "blacklist/blackList": return blackList(r);
            case "contacts": return uploadedContacts(r);
            case "contacts/recommend": return recommend(r);
            case "privacySettings/updateSettings": return updatePrivacy(r);
            case "privacySettings/fetchSettings":
            case "privacySettings": return privacy(me(r));
            // A missing offlineMonths parameter stores the default of 6 months.
            case "safety/updateOfflineMonths": me(r).offlineMonths = (int) r.l("offlineMonths", 6); return new JsonObject();
            case "safety/fetchOfflineMonths": return offlineMonths(r);
            // groups
            case "group/addMember": return addMember(r);
            case "group/delMember": return delMember(r);
            case "group/fetchBaseInfo": return groupJson(group(r, r.p("groupId")), me(r));
            case "group/fetchMembers": return members(r);
            case "group/changeSetting": return changeSetting(r);
            case "group/fetchJoinGroups": return joinGroups(r);
            case "group/fetchJoinSaveGroups": return commonGroups(r);
            case "group/delGroup": return delGroup(r);
            case "group/getLiveState": return liveState(r);
            case "group/editAvatar": return groupAvatar(r);
            // "my groups": the groups the caller saved (GroupDetailsActivity), listed as GroupListModel.info
            case "group/saveGroupCollect": me(r).settings.put("saveGroupCollect:" + group(r, r.p("groupId")).gid, "1"); return new JsonObject();
            // Removes by the trimmed raw groupId without looking the group up, so a dissolved
            // group can still be unsaved.
            case "group/delGroupCollect": me(r).settings.remove("saveGroupCollect:" + r.p("groupId").trim()); return new JsonObject();
            case "group/fetchGroupCollectInfo": return groupCollect(r);
            case "group/applyGroupMember": return applyGroupMember(r);
            // messages and files
            case "message/fetchUserMsg": return fetchUserMsg(r);
            case "message/delOtherUserMsg": return delOtherUserMsg(r);
            case "message/fetchMsgIds": me(r); return listOf("msgIds", new JsonArray());
            case "message/resetMaxMsgId": return resetMaxMsgId(r);
            case "cloudDisk/data": return cloudDisk(r);
            case "cloudDisk/data/clean": me(r); return new JsonObject();
            case "chitchat/getBreakPoint": return breakPoint(r);
            case "chitchat/uploadFile":
            case "chitchat/uploadFile/share":
            case "feedback/uploadFile":
            case "stickers/uploadFile": return upload(r);
            case "stickers": return stickers(r);
            case "share/shareMessage": return shareMessage(r);
            case "feedback/addComplain": return report(r, "complaint", me(r));
            // An unknown token looks up uid -1; report then writes fromUid 0 when no user is
            // found.
            case "feedback/addBug": return report(r, "bug", store.user(store.tokens.getOrDefault(r.token(), -1L))); // also sent logged out
            case "live/startLive": return startLive(r);
            // applets: the programs of the folder the stand-in was given (Applets)
            case "programCategory/fetchCategories": return applets.categories(r);
            // The applet routes get base for the addresses they put in their answers.
            case "miniProgram/fetchPrograms": return applets.programs(r, base);
            case "miniProgram/fetchProgramByIds": return applets.byIds(r, base);
            case "miniProgram/fetchProgramById": return applets.byId(r, base);
            case "miniProgram/auth": return applets.auth(me(r), r);
            // wallet
            case "wallet/walletList": return walletList(r);
            case "wallet/accounts/fetchAccount": return fetchWalletAccount(me(r));
            case "wallet/accounts/createAccount":
            // Both paths set the payment password; setPayPassword checks the old one first once
            // one exists.
            case "wallet/accounts/updatePaypwd": return setPayPassword(r);
            case "wallet/createWallet": return createWallet(r);
            case "wallet/updateWallet": return updateWallet(r);
            case "wallet/deleteWallet": return deleteWallet(r);
            case "wallet/walletTokens": return walletTokens(r);
            case "wallet/addWalletToken":
            // s[1] is "addWalletToken" or "removeWalletToken", so only the add path starts with
            // "add".
            case "wallet/removeWalletToken": return changeWalletToken(r, s[1].startsWith("add"));
            case "wallet/mnemonic/fetchMnemonic": return fetchMnemonic(r);
            case "wallet/supportedChains": me(r); return supportedChains();
            case "wallet/supportedTokens": me(r); return supportedTokens(r.p("chainType"));
            case "wallet/currencies/supportedCurrencies": me(r); return GSON.toJsonTree(List.of("USD", "CNY"));
            case "wallet/mnemonic/createMnemonic":
            case "wallet/walletTokenBalance":
            case "wallet/walletTokenBalances":
            case "wallet/currencies/exchangeRate":
            case "wallet/dynamic/functions":
            case "wallet/swap":
            case "wallet/swap/quote":
            case "wallet/swap/isNeedApprove":
            case "wallet/swap/approve":
            case "wallet/swap/approveQuote":
            case "wallet/postTrade":
            case "wallet/trades":
            // These paths go to Wallet with the path and the resolved caller; a bad token fails in
            // me before Wallet is reached.
            case "wallet/trades/limitInfo": return wallet.route(r.path, r, me(r));
            default:
                break;
        }
        // paths with ids in them
        if (s.length >= 3 && s[0].equals("group") && s[1].equals("fetchInfo")) {
            // group/fetchInfo/{gid}, the same answer as group/fetchBaseInfo.
            return groupJson(group(r, s[2]), me(r));
        }
        if (s.length >= 3 && s[0].equals("group") && isNum(s[1])) {
            // group/{gid}/{sub}/...; for example group/12/admins/34 gives groupSub the parts
            // [group, 12, admins, 34].
            return groupSub(r, group(r, s[1]), s);
        }
        if (s.length == 3 && s[0].equals("user") && s[1].equals("devices") && m.equals("DELETE")) {
            // The last part may be the device id itself or its did number, so both forms the app
            // sends work. The sessions of removed devices then end.
            me(r).devices.keySet().removeIf(d -> d.equals(s[2]) || String.valueOf(did(d)).equals(s[2]));
            signOutRemoved(me(r));
            return new JsonObject();
        }
        if (s.length == 2 && s[0].equals("contacts") && m.equals("DELETE")) {
            // DELETE contacts/{ids}, with the uploaded contacts' ids separated by commas.
            return deleteUploadedContacts(r, s[1]);
        }
        if (s[0].equals("stickers") && s.length >= 2) {
            // stickers/topSticker/{id}, or DELETE stickers/{ids}; any other stickers/... path ends
            // as unknown in stickerOp.
            return stickerOp(r, s);
        }
        throw new Fail(ERR_UNKNOWN_PATH, "unknown path: " + r.path);
    }

    private static boolean isNum(String s) {
        // No sign is accepted, so "-5" and "" are not numbers here.
        return !s.isEmpty() && s.chars().allMatch(Character::isDigit);
    }

    // ------------------------------------------------------------------ helpers

    private Store.User me(HttpReq r) {
        // Token to uid to user. A missing token entry or a uid without a user both give ERR_TOKEN.
        Long uid = store.tokens.get(r.token());
        Store.User u = uid == null ? null : store.user(uid);
        if (u == null) throw new Fail(ERR_TOKEN, "token invalid");
        return u;
    }

    private Store.User userArg(HttpReq r, String name) {
        // An absent parameter uses uid -1, which reports the user as not found.
        long uid = r.l(name, -1);
        Store.User u = store.user(uid);
        if (u == null) throw new Fail(ERR_NOT_FOUND, "no such user: " + r.p(name));
        return u;
    }

    private Store.Group group(HttpReq r, String gid) {
        Store.Group g;
        try {
            // The id is trimmed before parsing, and a non-numeric id counts as not found. A bad
            // group id therefore answers 71007 rather than status 500.
            g = store.groups.get(Long.parseLong(gid.trim()));
        } catch (NumberFormatException e) {
            g = null;
        }
        if (g == null) throw new Fail(ERR_NOT_FOUND, "no such group: " + gid);
        return g;
    }

    private static JsonObject listOf(String key, JsonArray a) {
        JsonObject o = new JsonObject();
        o.add(key, a);
        return o;
    }

    private static JsonObject page(JsonArray content) {
        // A one-page result: totalPages stays 0 and totalElements is the list's size.
        JsonObject o = listOf("content", content);
        o.addProperty("totalPages", 0);
        o.addProperty("totalElements", content.size());
        return o;
    }

    private static String content(JsonObject o) {
        // A notice's content is stored as JSON text; msgJson parses it back when messages are
        // fetched.
        return GSON.toJson(o);
    }

    private static List<Long> uidList(String csv) {
        List<Long> out = new ArrayList<>();
        // Splits on runs of non-digits. Example: "[1, 2]" gives "", "1" and "2"; the empty piece
        // fails isNum, so the result is [1, 2]. A minus sign is dropped, so "-5" reads as 5.
        for (String p : csv.split("[^0-9]+")) { // "1,2", "1;2" or "[1, 2]"
            if (isNum(p)) out.add(Long.parseLong(p));
        }
        return out;
    }

    /**
     * Keeps only the array elements getAsLong accepts, which include numeric strings such as "7".
     * A body that is not an array gives an empty list.
     */
    private static List<Long> jsonUids(JsonElement json) {
        List<Long> out = new ArrayList<>();
        if (json != null && json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                try {
                    out.add(e.getAsLong());
                } catch (RuntimeException ignored) {
                    // not a number
                }
            }
        }
        return out;
    }

    JsonObject userJson(Store.User u) {
        // The own-profile view: remarks is always empty here, and contactJson adds the viewer's
        // own remark under "remark".
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("username", u.username);
        o.addProperty("avatar", u.avatar);
        o.addProperty("mobile", u.mobile);
        o.addProperty("areaCode", u.areaCode);
        o.addProperty("email", u.email);
        o.addProperty("accountName", u.accountName);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("sex", u.sex);
        o.addProperty("signature", u.signature);
        o.addProperty("area", u.area);
        o.addProperty("birthDay", u.birthDay);
        o.addProperty("remarks", "");
        return o;
    }

    /** A user as the viewer sees them (ContactModel). */
    JsonObject contactJson(Store.User viewer, Store.User u) {
        // Example: the viewer's friend and the viewer themselves get stranger 0; anyone else gets
        // 1. blackFriend and star come from the viewer's own lists, not from u's.
        JsonObject o = userJson(u);
        boolean friend = store.areFriends(viewer.uid, u.uid);
        o.addProperty("remark", viewer.remarks.getOrDefault(u.uid, ""));
        o.addProperty("friend", friend);
        o.addProperty("stranger", friend || viewer.uid == u.uid ? 0 : 1);
        o.addProperty("blackFriend", viewer.blacklist.contains(u.uid) ? 1 : 0);
        o.addProperty("star", viewer.stars.contains(u.uid) ? 1 : 0);
        o.addProperty("online", delivery.online(u.uid) ? 1 : 0);
        o.addProperty("lastOnline", u.lastOnline);
        o.add("keys", keys(u));
        return o;
    }

    private JsonObject linkInfo(Store.User u, String token) {
        // Each call mints a new link auth id and records which token it came with. signOutRemoved
        // can then close the links of a device whose token ends. Major and secondary addresses are
        // the same host and port.
        JsonObject o = new JsonObject();
        o.addProperty("authId", store.newLinkAuthId(u));
        linkTokens.put(o.get("authId").getAsString(), token);
        o.addProperty("majorLinkIp", linkHost);
        o.addProperty("majorLinkPort", linkPort);
        o.addProperty("secondaryLinkIp", linkHost);
        o.addProperty("secondaryLinkPort", linkPort);
        return o;
    }

    /** Stores a notice and pushes it to the given users (cmd 32 on the link). */
    private Store.Msg notice(int sendType, long sendUid, long recId, int msgType, JsonObject c, long orderId, Collection<Long> to) {
        // The orderId is passed through, and isPrivate is 0.
        return notice(sendType, sendUid, recId, msgType, c, 0, orderId, to);
    }

    /** The same, in a chat that is private (isPrivate 1) or not. */
    private Store.Msg notice(int sendType, long sendUid, long recId, int msgType, JsonObject c, int isPrivate, long orderId, Collection<Long> to) {
        // The message is stored first so it has an id. It is hidden from its sender where needed
        // and only then pushed, to exactly the uids in to.
        Store.Msg m = store.addMsg(sendType, sendUid, recId, msgType, content(c), isPrivate, orderId);
        // a personal notice meant for the other side only stays out of its sender's history
        if (sendType == 1 && !to.contains(sendUid)) m.hiddenFor.add(sendUid);
        // For group notices, to is the member list the caller took; a user left out of it gets no
        // push, though the message is stored.
        delivery.deliver(m, to);
        return m;
    }

    // ------------------------------------------------------------------ account

    private JsonElement checkAccount(HttpReq r) {
        JsonObject o = new JsonObject();
        // No token is needed; the answer only tells whether the area code and account map to a
        // user.
        o.addProperty("exist", store.userByAccount(r.p("areaCode"), r.p("account")) != null);
        return o;
    }

    private JsonElement sendCode(HttpReq r) {
        // Asking again replaces the earlier code for the same key, so only the latest code works.
        String account = r.p("account").trim();
        if (account.isEmpty()) throw new Fail(ERR_PARAM, "account missing");
        String code = store.newCode();
        store.codes.put(Store.accountKey(r.p("areaCode"), account), code);
        // stands in for the SMS / mail gateway
        System.out.println("[stub-server] verification code for " + (r.p("areaCode").isEmpty() ? "" : "+" + r.p("areaCode") + " ")
                + account + " (type " + r.p("type") + "): " + code);
        return new JsonObject();
    }

    private boolean takeCode(HttpReq r) {
        // The key uses the raw account parameter, while only checkCode is trimmed. A matching code
        // is removed, so each code works once.
        String key = Store.accountKey(r.p("areaCode"), r.p("account"));
        String code = store.codes.get(key);
        if (code != null && code.equals(r.p("checkCode").trim())) {
            store.codes.remove(key);
            return true;
        }
        return false;
    }

    private JsonElement login(HttpReq r) {
        String account = r.p("account").trim();
        if (account.isEmpty()) throw new Fail(ERR_PARAM, "account missing");
        Store.User u = store.userByAccount(r.p("areaCode"), account);
        // type 1 is a password login. Any other type is a code login, which creates the account
        // when none exists. Example: an unknown number with the right code gets a new uid, and a
        // password too when one is sent.
        if ("1".equals(r.p("type"))) {
            if (u == null || !store.checkPassword(u, r.p("password"))) {
                throw new Fail(ERR_PASSWORD, "wrong account or password");
            }
        } else {
            if (!takeCode(r)) throw new Fail(ERR_CODE, "wrong or expired verification code");
            if (u == null) {
                u = store.createUser(r.p("areaCode"), account);
                if (!r.p("password").isEmpty()) store.setPassword(u, r.p("password"));
                System.out.println("[stub-server] new account " + account + " uid " + u.uid);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("tokenId", store.newToken(u));
        // Without a deviceId, no device record or token-to-device entry is kept, so that session
        // does not show as the current device and signOutRemoved never ends it.
        if (!r.p("deviceId").isEmpty()) {
            // kept as the device list shows it: name, alias, os and when it signed in
            JsonObject d = new JsonObject();
            // The record is stored as JSON text under the device id; signing in again with the
            // same id replaces it.
            d.addProperty("deviceName", r.p("deviceName"));
            d.addProperty("deviceAliasName", r.p("deviceAliasName"));
            d.addProperty("os", r.p("os"));
            // Seconds since the epoch.
            d.addProperty("addtime", System.currentTimeMillis() / 1000);
            d.addProperty("pk", r.p("pk")); // the device's public key, which others wrap chat keys with
            u.devices.put(r.p("deviceId"), d.toString());
            tokenDevices.put(o.get("tokenId").getAsString(), r.p("deviceId"));
        }
        o.addProperty("fileAuthId", u.fileAuthId);
        o.add("userInfo", userJson(u));
        // The link auth id is tied to the new token, so removing this device later also closes its
        // links.
        o.add("linkInfo", linkInfo(u, o.get("tokenId").getAsString()));
        return o;
    }

    private JsonElement resetPassword(HttpReq r) {
        // The account must exist before the code is checked, so a reset for an unknown account
        // never uses up a code.
        Store.User u = store.userByAccount(r.p("areaCode"), r.p("account"));
        if (u == null) throw new Fail(ERR_NOT_FOUND, "no such account");
        if (!takeCode(r)) throw new Fail(ERR_CODE, "wrong or expired verification code");
        if (r.p("password").isEmpty()) throw new Fail(ERR_PARAM, "password missing");
        store.setPassword(u, r.p("password"));
        return new JsonObject();
    }

    private JsonElement editPassword(HttpReq r) {
        Store.User u = me(r);
        // A user without a password, such as one who only signed in by code, may set one without
        // giving oldPwd.
        if (u.passwordHash != null && !store.checkPassword(u, r.p("oldPwd"))) {
            throw new Fail(ERR_PASSWORD, "wrong password");
        }
        if (r.p("newPwd").isEmpty()) throw new Fail(ERR_PARAM, "password missing");
        store.setPassword(u, r.p("newPwd"));
        return new JsonObject();
    }

    private JsonElement changeAccount(HttpReq r) {
        Store.User u = me(r);
        // The code is checked against the new account's key, since takeCode reads the request's
        // account. Uniqueness is checked next, and then the new key points at the user.
        if (!takeCode(r)) throw new Fail(ERR_CODE, "wrong or expired verification code");
        String account = r.p("account").trim();
        if (store.userByAccount(r.p("areaCode"), account) != null) throw new Fail(ERR_FORBIDDEN, "account already used");
        store.accounts.put(Store.accountKey(r.p("areaCode"), account), u.uid);
        // binding an e-mail sets the password it will sign in with
        if (r.path.equals("user/bindAccount") && !r.p("password").isEmpty()) store.setPassword(u, r.p("password"));
        // a change drops the old phone or e-mail (and its login); a bind has none of that kind to drop
        String old = account.contains("@") ? u.email : u.mobile;
        // Example: a user with mobile 555 in area 1 changes to 777. The key for area 1 and 555
        // goes away, and when 555 was also the sign-in account, account becomes 777. A first bind
        // finds old empty and removes nothing.
        if (!old.isEmpty()) {
            // E-mail keys carry an empty area code, and phone keys the user's stored area code.
            store.accounts.remove(Store.accountKey(account.contains("@") ? "" : u.areaCode, old));
            if (old.equalsIgnoreCase(u.account)) u.account = account;
        }
        if (account.contains("@")) {
            u.email = account;
        } else {
            u.mobile = account;
            // The area code is kept without its plus sign: "+1" becomes "1".
            u.areaCode = r.p("areaCode").replace("+", "");
        }
        return userJson(u);
    }

    private JsonElement cancelAccount(HttpReq r) {
        // Only the ways to sign in go: tokens, link auth ids and account keys. The user record
        // stays, with its uid, name and friends.
        Store.User u = me(r);
        store.tokens.values().removeIf(v -> v == u.uid);
        store.linkAuthIds.values().removeIf(v -> v == u.uid);
        store.accounts.values().removeIf(v -> v == u.uid);
        u.account = ""; // nor found by its old number or e-mail: signing in with it makes a new account
        u.mobile = "";
        u.email = "";
        u.passwordHash = null;
        return new JsonObject();
    }

    private JsonElement userInfo(HttpReq r) {
        Store.User me = me(r);
        // Without uid, the caller's own profile comes back; with uid, the contact view with remark
        // and friend flags.
        Store.User u = r.p("uid").isEmpty() ? me : userArg(r, "uid");
        return u == me ? userJson(u) : contactJson(me, u);
    }

    private JsonElement changeName(HttpReq r) {
        Store.User u = me(r);
        u.firstName = r.p("firstName");
        u.lastName = r.p("lastName");
        // Example: firstName "Ann" and an empty lastName give "Ann". Both empty fall back to the
        // account.
        u.username = (u.firstName + " " + u.lastName).trim();
        if (u.username.isEmpty()) u.username = u.account;
        return userJson(u);
    }

    private JsonElement editInfo(HttpReq r) {
        Store.User u = me(r);
        String v = r.p("infoValue");
        // The app sends numeric keys, while the named keys also work. An unknown key throws before
        // anything changes or anyone is told.
        switch (r.p("infoKey")) {
            // the app sends numbers: 2 area, 3 signature, 4 sex, 5 birthday
            case "4":
            // sex is read as a number, with 0 when absent.
            case "sex": u.sex = r.l("infoValue", 0); break;
            case "3":
            case "signature": u.signature = v; break;
            case "2":
            case "area": u.area = v; break;
            case "5":
            case "birthDay": u.birthDay = v; break;
            case "firstName": u.firstName = v; break;
            case "lastName": u.lastName = v; break;
            case "username": u.username = v; break;
            case "avatar": u.avatar = v; break;
            default: throw new Fail(ERR_PARAM, "unknown infoKey: " + r.p("infoKey"));
        }
        // Friends are told after each successful change, whichever field it was.
        notifyProfile(u);
        return userJson(u);
    }

    /** msgType 14 to the user's friends: pull this profile again. */
    private void notifyProfile(Store.User u) {
        // One notice per friend, each stored as its own personal message with msgType 14. A user
        // without friends stores none.
        Set<Long> fs = store.friends.getOrDefault(u.uid, Set.of());
        if (fs.isEmpty()) return;
        JsonObject c = new JsonObject();
        c.addProperty("uid", String.valueOf(u.uid));
        for (long f : fs) {
            notice(1, u.uid, f, 14, c, 0, List.of(f));
        }
    }

    private JsonElement setAccountName(HttpReq r) {
        Store.User u = me(r);
        String name = r.p("accountName").trim();
        if (name.isEmpty()) throw new Fail(ERR_PARAM, "accountName missing");
        // The check ignores case and skips the caller, so setting one's own name again, even in
        // another case, succeeds.
        for (Store.User o : store.users.values()) {
            if (o != u && name.equalsIgnoreCase(o.accountName)) throw new Fail(ERR_FORBIDDEN, "account name taken");
        }
        u.accountName = name;
        return userJson(u);
    }

    private JsonElement isAccountNameExist(HttpReq r) {
        // Unlike setAccountName, this also counts the caller's own name. Both keys carry the same
        // answer.
        me(r);
        boolean exist = false;
        for (Store.User o : store.users.values()) {
            if (r.p("accountName").equalsIgnoreCase(o.accountName)) exist = true;
        }
        JsonObject o = new JsonObject();
        o.addProperty("exist", exist);
        o.addProperty("isExist", exist);
        return o;
    }

    private JsonElement registerDevice(HttpReq r) {
        Store.User u = me(r);
        // One push token per user: a later registration, from any device, replaces it.
        u.settings.put("deviceToken", r.p("deviceToken"));
        return new JsonObject();
    }

    private static JsonElement showTabs() {
        // Fixed: both the applet and the wallet tabs are always shown.
        JsonObject o = new JsonObject();
        o.addProperty("miniProgram", true);
        o.addProperty("wallet", true);
        return o;
    }

    private JsonElement fetchKeys(HttpReq r) {
        // The body is a JSON array of uids. Unknown uids are skipped, and each uid goes out as a
        // string.
        me(r);
        JsonArray a = new JsonArray();
        for (long uid : jsonUids(r.json)) {
            Store.User u = store.user(uid);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uid", String.valueOf(uid));
            o.add("keys", keys(u));
            a.add(o);
        }
        return listOf("userKeys", a);
    }

    /** The public keys the user's signed-in devices handed in at login: [{deviceId, pk}]. */
    private static JsonArray keys(Store.User u) {
        // A device value that is not JSON, or that has an empty or no pk, is skipped. Devices that
        // signed in without a key therefore offer none to encrypt for.
        JsonArray a = new JsonArray();
        u.devices.forEach((id, d) -> {
            JsonElement pk = d.startsWith("{") ? JsonParser.parseString(d).getAsJsonObject().get("pk") : null;
            if (pk == null || pk.getAsString().isEmpty()) return;
            JsonObject k = new JsonObject();
            k.addProperty("deviceId", id);
            k.add("pk", pk);
            a.add(k);
        });
        return a;
    }

    private JsonElement exactSearchUser(HttpReq r) {
        Store.User me = me(r);
        String k = r.p("keyword").trim();
        for (Store.User u : store.users.values()) {
            // The first user in the store's iteration order that matches wins. Example: areaCode
            // "1" and mobile "555" match the keyword "1555" as well as "555". An empty accountName
            // is excluded so it cannot match.
            if (k.equalsIgnoreCase(u.account) || k.equalsIgnoreCase(u.mobile) || k.equalsIgnoreCase(u.email)
                    || (!u.accountName.isEmpty() && k.equalsIgnoreCase(u.accountName)) || k.equals(String.valueOf(u.uid))
                    || (!u.mobile.isEmpty() && k.equals(u.areaCode + u.mobile))) {
                return contactJson(me, u);
            }
        }
        throw new Fail(ERR_NOT_FOUND, "user not found");
    }

    private JsonElement summaries(HttpReq r, String key) {
        // key names the list in the answer: "list" for summaries and "signatures" for signatures,
        // with the same contact objects in both.
        Store.User me = me(r);
        JsonArray a = new JsonArray();
        for (long uid : jsonUids(r.json)) {
            Store.User u = store.user(uid);
            if (u != null) a.add(contactJson(me, u));
        }
        return listOf(key, a);
    }

    private JsonElement avatars(HttpReq r) {
        // Uids without a user are skipped, so the answer can be shorter than the request.
        me(r);
        JsonArray a = new JsonArray();
        for (long uid : jsonUids(r.json)) {
            Store.User u = store.user(uid);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("avatar", u.avatar);
            a.add(o);
        }
        return listOf("avatars", a);
    }

    private String fileUrl(Store.FileEntry f) {
        // Builds base, then /chitchat/file/, then the id, which is the path handle hands to
        // serveFile.
        return base + "/chitchat/file/" + f.id;
    }

    private Store.FileEntry storeUpload(HttpReq r) {
        // Only the first file part is kept; upload stores thumbnail parts itself.
        if (r.files.isEmpty()) throw new Fail(ERR_PARAM, "file missing");
        HttpReq.Part p = r.files.get(0);
        return store.addFile(p.filename, p.contentType, p.bytes);
    }

    private JsonElement editAvatar(HttpReq r) {
        // The avatar URL changes before friends are told, so their fresh pull sees it.
        Store.User u = me(r);
        u.avatar = fileUrl(storeUpload(r));
        notifyProfile(u);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", u.avatar);
        return o;
    }

    private JsonElement devices(HttpReq r) {
        Store.User u = me(r);
        JsonArray a = new JsonArray();
        // The current device is the one this token signed in with at login. A token without a
        // device marks none.
        String current = tokenDevices.getOrDefault(r.token(), "");
        for (Map.Entry<String, String> e : u.devices.entrySet()) {
            // A value that is not JSON becomes the deviceName, so plain-text entries still list.
            JsonObject o = e.getValue().startsWith("{") ? JsonParser.parseString(e.getValue()).getAsJsonObject() : new JsonObject();
            if (!o.has("deviceName")) o.addProperty("deviceName", e.getValue());
            o.addProperty("id", e.getKey());
            o.addProperty("deviceId", e.getKey());
            o.addProperty("did", did(e.getKey()));
            o.addProperty("currentDevice", e.getKey().equals(current));
            a.add(o);
        }
        return listOf("devices", a);
    }

    /** The number the app deletes a device by (user/devices/{did}). */
    private static long did(String deviceId) {
        // Masks hashCode to 31 bits so the number is never negative; a hashCode of -1 gives
        // 2147483647. Two device ids can share a did, and a DELETE by that number removes both.
        return deviceId.hashCode() & 0x7fffffffL;
    }

    private JsonElement deleteOtherDevices(HttpReq r) {
        Store.User u = me(r);
        // Without a deviceId parameter, the device this token signed in on is kept. A token with
        // no device keeps "", which removes all devices.
        String keep = r.p("deviceId").isEmpty() ? tokenDevices.getOrDefault(r.token(), "") : r.p("deviceId");
        u.devices.keySet().removeIf(d -> !d.equals(keep));
        signOutRemoved(u);
        return new JsonObject();
    }

    /** The user's sessions on devices no longer listed end: their tokens and link auth ids stop working, their links close. */
    private void signOutRemoved(Store.User u) {
        // Ends the tokens of this user whose device is no longer listed. Tokens from a login
        // without deviceId are not in tokenDevices and stay valid. Then the link auth ids handed
        // out with the ended tokens are dropped, and their links are closed through Delivery.
        Set<String> gone = new HashSet<>();
        tokenDevices.forEach((t, d) -> {
            if (Long.valueOf(u.uid).equals(store.tokens.get(t)) && !u.devices.containsKey(d)) gone.add(t);
        });
        store.tokens.keySet().removeAll(gone);
        tokenDevices.keySet().removeAll(gone);
        List<String> auths = new ArrayList<>();
        linkTokens.forEach((a, t) -> {
            if (gone.contains(t)) auths.add(a);
        });
        store.linkAuthIds.keySet().removeAll(auths);
        linkTokens.keySet().removeAll(auths);
        delivery.signOut(auths);
    }

    private static JsonElement qrTime() {
        JsonObject o = new JsonObject();
        // Now plus 604800 seconds (7 × 24 × 3600), in seconds.
        o.addProperty("timestamp", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        o.addProperty("status", 1);
        return o;
    }

    private JsonElement domains() {
        JsonObject o = new JsonObject();
        // API and file domains are both this server's base.
        o.addProperty("apiDomain", base);
        o.addProperty("fileDomain", base);
        return o;
    }

    // ------------------------------------------------------------------ contacts

    private JsonElement friendList(HttpReq r) {
        Store.User me = me(r);
        JsonArray a = new JsonArray();
        // Friend uids without a user record are skipped.
        for (long f : store.friends.getOrDefault(me.uid, Set.of())) {
            Store.User u = store.user(f);
            if (u != null) a.add(contactJson(me, u));
        }
        return listOf("friends", a);
    }

    private JsonElement userStatus(HttpReq r) {
        // The token is checked but not used; any signed-in user may ask about any uid.
        me(r);
        Store.User u = userArg(r, "uid");
        JsonObject o = new JsonObject();
        o.addProperty("lineStatus", delivery.online(u.uid) ? "ONLINE" : "OFFLINE");
        o.addProperty("lastOnline", u.lastOnline);
        return o;
    }

    /**
     * A request to a user; when that user has already asked the caller, it is the answer: both
     * become friends and both get msgType 8.
     */
    private JsonElement addFriend(HttpReq r) {
        Store.User me = me(r);
        Store.User to = userArg(r, "uid");
        if (to.uid == me.uid) throw new Fail(ERR_PARAM, "cannot befriend yourself");
        JsonObject out = new JsonObject();
        out.addProperty("uid", to.uid);
        // Already friends: nothing is stored or sent, and the answer just says friend.
        if (store.areFriends(me.uid, to.uid)) {
            out.addProperty("friend", true);
            return out;
        }
        Map<Long, String> mine = store.requests.get(me.uid);
        // A pending request from the other user turns this call into the answer. Example: A asks
        // B, which stores requests[B][A]. When B then calls with uid A, requests[B] holds A, so
        // they become friends and both get msgType 8.
        if (mine != null && mine.containsKey(to.uid)) {
            store.befriend(me.uid, to.uid);
            JsonObject c = new JsonObject();
            c.addProperty("uid", String.valueOf(to.uid));   // who asked
            c.addProperty("fuid", String.valueOf(me.uid));  // who agreed
            c.addProperty("agreed", true);
            notice(1, me.uid, to.uid, 8, c, 0, List.of(me.uid, to.uid));
            out.addProperty("friend", true);
            return out;
        }
        // Asking again overwrites the stored info, and each call sends a new msgType 7 with a new
        // followAuthId.
        store.requests.computeIfAbsent(to.uid, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(me.uid, r.p("info"));
        // each request its own id: the app keys the requests it sent and answered by the word "followAuthId"
        String followAuthId = "follow-" + me.uid + "-" + to.uid + "-" + System.nanoTime();
        JsonObject c = new JsonObject();
        c.addProperty("uid", String.valueOf(me.uid));
        c.addProperty("username", me.username);
        c.addProperty("avatar", me.avatar);
        c.addProperty("followAuthId", followAuthId);
        c.addProperty("info", r.p("info"));
        notice(1, me.uid, to.uid, 7, c, 0, List.of(to.uid));
        out.addProperty("friend", false);
        out.addProperty("followAuthId", followAuthId);
        return out;
    }

    private JsonElement delFriend(HttpReq r) {
        Store.User me = me(r);
        // Only the removed friend is told, with msgType 22; the caller's own side needs no notice.
        Store.User other = userArg(r, "fuid");
        store.unfriend(me.uid, other.uid);
        JsonObject c = new JsonObject();
        c.addProperty("uid", String.valueOf(me.uid));
        notice(1, me.uid, other.uid, 22, c, 0, List.of(other.uid));
        return new JsonObject();
    }

    private JsonElement editRemark(HttpReq r) {
        Store.User me = me(r);
        me.remarks.put(userArg(r, "uid").uid, r.p("remark"));
        return new JsonObject();
    }

    private JsonElement fetchRemark(HttpReq r) {
        Store.User me = me(r);
        JsonObject o = new JsonObject();
        o.addProperty("remark", me.remarks.getOrDefault(userArg(r, "uid").uid, ""));
        return o;
    }

    private JsonElement setStar(HttpReq r) {
        Store.User me = me(r);
        long uid = userArg(r, "fuid").uid;
        // "1" or "true" stars the user; any other value, including none, unstars.
        if ("1".equals(r.p("star")) || "true".equals(r.p("star"))) {
            me.stars.add(uid);
        } else {
            me.stars.remove(uid);
        }
        return new JsonObject();
    }

    private JsonElement groupCollect(HttpReq r) {
        Store.User me = me(r);
        JsonArray a = new JsonArray();
        // Saved groups that were dissolved in the meantime are skipped.
        for (String key : me.settings.keySet()) {
            if (!key.startsWith("saveGroupCollect:")) continue;
            Store.Group g = store.groups.get(Long.parseLong(key.substring("saveGroupCollect:".length())));
            if (g == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gid", g.gid);
            o.addProperty("groupName", g.name);
            o.addProperty("avatar", g.avatar);
            a.add(o);
        }
        return listOf("info", a);
    }

    /** Keeps the chat's timer; the change is the chat's notice (msgType 17 with its destroySeconds), which reaches the
     *  other person and whose msgId the app's own notice row takes. */
    private JsonElement saveSetting(HttpReq r, String name) {
        Store.User me = me(r);
        // All request parameters, the token included, are saved as JSON under name:peer;
        // destroyTime reads destroySeconds back from it.
        long to = userArg(r, "fuid").uid;
        me.settings.put(name + ":" + peer(r), GSON.toJson(r.params));
        JsonObject c = new JsonObject();
        c.addProperty("destroySeconds", r.l("destroySeconds", 0));
        // isPrivate 1 for the private chat, so the notice lands in that chat's history and not the
        // normal one.
        Store.Msg m = notice(1, me.uid, to, 17, c, name.equals("setPrivateChatSetting") ? 1 : 0, 0, List.of(to));
        JsonObject o = new JsonObject();
        o.addProperty("msgId", m.msgId);
        return o;
    }

    /** The chat's peer: the app names it fuid (older calls uid). */
    private static String peer(HttpReq r) {
        // saveSetting and destroyTime key on the same raw string from here, so a setting is read
        // back only when the app sends the peer in the same form.
        return r.p("fuid") != null ? r.p("fuid") : r.p("uid");
    }

    private JsonElement destroyTime(HttpReq r, String setting) {
        Store.User me = me(r);
        JsonObject o = new JsonObject();
        // 0 when nothing was saved for this chat and setting.
        o.addProperty("destroySeconds", 0);
        String saved = me.settings.get(setting + ":" + peer(r));
        if (saved != null) {
            JsonObject s = JsonParser.parseString(saved).getAsJsonObject();
            // Saved parameters are strings, so a saved "30" comes back as the string "30".
            if (s.has("destroySeconds")) o.addProperty("destroySeconds", s.get("destroySeconds").getAsString());
        }
        return o;
    }

    private JsonElement blackList(HttpReq r) {
        // Blocked uids without a user are left out.
        Store.User me = me(r);
        JsonArray a = new JsonArray();
        for (long uid : me.blacklist) {
            Store.User u = store.user(uid);
            if (u != null) a.add(contactJson(me, u));
        }
        return listOf("blackUsers", a);   // BlackFriendRequest.blackUsers
    }

    private JsonElement uploadedContacts(HttpReq r) {
        Store.User me = me(r);
        // The lock keeps the replace-then-add of one contact whole against a concurrent recommend
        // or delete.
        synchronized (me.uploadedContacts) {
            if (!r.method.equals("GET") && r.json != null && r.json.isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    String mobile = c.has("mobile") && !c.get("mobile").isJsonNull() ? c.get("mobile").getAsString() : "";
                    // the app uploads only what is new (POST) or changed (PUT): a number sent again replaces its entry
                    me.uploadedContacts.removeIf(o -> !mobile.isEmpty() && o.has("mobile") && !o.get("mobile").isJsonNull() && mobile.equals(o.get("mobile").getAsString()));
                    // When several users match the number, the last one in iteration order is
                    // linked.
                    Store.User reg = null;
                    for (Store.User u : store.users.values()) {
                        if (!mobile.isEmpty() && (mobile.equals(u.mobile) || mobile.equals(u.areaCode + u.mobile))) reg = u;
                    }
                    if (reg != null) {
                        c.addProperty("uid", reg.uid);
                        c.addProperty("avatar", reg.avatar);
                        c.addProperty("friend", store.areFriends(me.uid, reg.uid));
                    }
                    me.uploadedContacts.add(c);
                }
            }
            JsonArray a = new JsonArray();
            me.uploadedContacts.forEach(a::add);
            // the upload's answer is UploadContactResult {list}; the GET (getHasUploadContacts) reads a bare list
            return r.method.equals("GET") ? a : listOf("list", a);
        }
    }

    /** Registered users among the uploaded phone contacts who are not friends yet. */
    private JsonElement recommend(HttpReq r) {
        // Uses the uid stamped on each contact at upload time. A user who registers later shows up
        // only after that number is uploaded again.
        Store.User me = me(r);
        JsonArray a = new JsonArray();
        synchronized (me.uploadedContacts) {
            for (JsonObject c : me.uploadedContacts) {
                Store.User u = c.has("uid") ? store.user(c.get("uid").getAsLong()) : null;
                if (u != null && u != me && !store.areFriends(me.uid, u.uid)) a.add(contactJson(me, u));
            }
        }
        return listOf("members", a);
    }

    private JsonElement deleteUploadedContacts(HttpReq r, String ids) {
        Store.User me = me(r);
        // Ids are compared as strings, and a contact without an id field never matches.
        List<String> gone = List.of(ids.split(","));
        synchronized (me.uploadedContacts) {
            me.uploadedContacts.removeIf(c -> c.has("id") && gone.contains(c.get("id").getAsString()));
        }
        return new JsonObject();
    }

    private JsonElement updatePrivacy(HttpReq r) {
        Store.User me = me(r);
        // Each primitive field is stored as "privacy.<key>"; nested objects and arrays are
        // ignored.
        for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet()) {
            if (e.getValue().isJsonPrimitive()) me.settings.put("privacy." + e.getKey(), e.getValue().getAsString());
        }
        return privacy(me);
    }

    /**
     * Defaults are written first and stored values then override them. Stored uid and id keys are
     * skipped so uid stays the caller's.
     */
    private JsonElement privacy(Store.User me) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", me.uid);
        // a new account's settings: everyone may see and reach it, the number only friends
        for (String k : new String[]{"lastLogin", "sendCall", "sendMessage"}) o.addProperty(k, "ALL");
        o.addProperty("showMobile", "FRIEND");
        for (String k : new String[]{"receipt", "searchMobileAllow", "searchNameAllow"}) o.addProperty(k, "YES");
        o.addProperty("syncContacts", "0");
        for (Map.Entry<String, String> e : me.settings.entrySet()) {
            if (e.getKey().startsWith("privacy.") && !e.getKey().equals("privacy.uid") && !e.getKey().equals("privacy.id")) {
                o.addProperty(e.getKey().substring("privacy.".length()), e.getValue());
            }
        }
        return o;
    }

    /** Keeps a bug report or complaint (what the app's JSON body says, plus who sent it) for the operators. */
    private JsonElement report(HttpReq r, String kind, Store.User from) {
        // A deep copy, so the added fields do not change the request's parsed body.
        JsonObject o = r.jsonObject().deepCopy();
        o.addProperty("kind", kind);
        o.addProperty("fromUid", from == null ? 0 : from.uid);
        // imageUrls may come as a parameter as well as in the body; the parameter wins.
        if (!r.p("imageUrls").isEmpty()) o.addProperty("imageUrls", r.p("imageUrls"));
        store.reports.add(o);
        System.out.println("[stub-server] " + kind + " report: " + o);
        return new JsonObject();
    }

    private JsonElement offlineMonths(HttpReq r) {
        JsonObject o = new JsonObject();
        // Whatever safety/updateOfflineMonths stored; the default comes from the user record.
        o.addProperty("offlineMonths", me(r).offlineMonths);
        return o;
    }

    // ------------------------------------------------------------------ groups

    JsonObject groupJson(Store.Group g, Store.User viewer) {
        // Locks the group like member changes do, so name and member count come from one state.
        // owner_id and groupid go out as strings, gid as a number.
        synchronized (g) {
            JsonObject o = new JsonObject();
            o.addProperty("groupid", String.valueOf(g.gid));
            o.addProperty("gid", g.gid);
            o.addProperty("name", g.name);
            o.addProperty("avatar", g.avatar);
            o.addProperty("owner_id", String.valueOf(g.ownerId));
            o.addProperty("description", g.description);
            o.addProperty("announcement", g.announcement);
            o.addProperty("currentmembercount", g.members.size());
            o.addProperty("hasCollect", viewer.settings.containsKey("saveGroupCollect:" + g.gid));
            return o;
        }
    }

    private JsonObject memberJson(Store.Group g, Store.User viewer, long uid, int role) {
        // A member whose user record is gone still lists, with uid and role only.
        Store.User u = store.user(uid);
        JsonObject o = u == null ? new JsonObject() : userJson(u);
        o.addProperty("uid", uid);
        o.addProperty("groupId", String.valueOf(g.gid));
        o.addProperty("gid", String.valueOf(g.gid));
        o.addProperty("roleLevel", role);
        // Role 3 is a plain member with no rights. Roles 1 and 2 get 0xFFFF, all sixteen bits set.
        o.addProperty("roleRights", role == 3 ? 0 : 0xFFFF);
        // The member's own nickname in the group wins over the viewer's private remark.
        o.addProperty("remark", g.nicknames.getOrDefault(uid, viewer.remarks.getOrDefault(uid, "")));
        return o;
    }

    private void requireMember(Store.Group g, Store.User u) {
        // Membership is a key in members, whatever the role.
        if (!g.members.containsKey(u.uid)) throw new Fail(ERR_FORBIDDEN, "not a member of group " + g.gid);
    }

    private void requireAdmin(Store.Group g, Store.User u) {
        Integer role = g.members.get(u.uid);
        // Role 1 (owner) and 2 (admin) pass; 3 or no role fails with 40003.
        if (role == null || role > 2) throw new Fail(ERR_FORBIDDEN, "not an admin of group " + g.gid);
    }

    /** Creates a group (groupId 0) or adds members to one; members get msgType 9. */
    private JsonElement addMember(HttpReq r) {
        Store.User me = me(r);
        // uidGroup may be comma-separated or a JSON-like list; uidList reads both.
        List<Long> uids = uidList(r.p("uidGroup"));
        long gid = r.l("groupId", 0);
        Store.Group g;
        List<Long> added = new ArrayList<>();
        // groupId 0 creates a group, and the creator is listed in the notice's uids. Adding to an
        // existing group needs only membership, not admin.
        if (gid == 0) {
            g = store.createGroup(me.uid, r.p("groupName"));
            added.add(me.uid);
        } else {
            g = group(r, String.valueOf(gid));
            requireMember(g, me);
        }
        synchronized (g) {
            for (long uid : uids) {
                // Unknown users, existing members and users on the group's blacklist are skipped
                // silently.
                if (store.user(uid) != null && !g.members.containsKey(uid) && !g.blacklist.contains(uid)) {
                    g.members.put(uid, 3);
                    added.add(uid);
                }
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("gid", g.gid);
        c.addProperty("oprId", String.valueOf(me.uid));
        JsonArray a = new JsonArray();
        added.forEach(a::add);
        c.add("uids", a);
        c.addProperty("name", g.name);
        // Sent to the members after the adding, so new members get it too. The caller's uid goes
        // in as the orderId.
        notice(2, me.uid, g.gid, 9, c, me.uid, new ArrayList<>(g.members.keySet()));
        JsonObject o = new JsonObject();
        o.addProperty("gid", String.valueOf(g.gid));
        return o;
    }

    /** Removes members (or the caller leaving); everyone involved gets msgType 10. */
    private JsonElement delMember(HttpReq r) {
        Store.User me = me(r);
        Store.Group g = group(r, r.p("groupId"));
        // The targets come from uidGroup, else uid, else the caller leaving.
        List<Long> uids = uidList(r.p("uidGroup").isEmpty() ? r.p("uid") : r.p("uidGroup"));
        if (uids.isEmpty()) uids = List.of(me.uid);
        // Removing only oneself needs no admin; any other set needs role 1 or 2.
        if (!(uids.size() == 1 && uids.get(0) == me.uid)) requireAdmin(g, me);
        List<Long> before;
        synchronized (g) {
            before = new ArrayList<>(g.members.keySet());
            uids.forEach(g.members::remove);
            // The last member leaving removes the group from the store. An owner leaving hands the
            // group to the first remaining member in map order, made role 1.
            if (g.members.isEmpty()) {
                store.groups.remove(g.gid);
            } else if (!g.members.containsKey(g.ownerId)) {
                g.ownerId = g.members.keySet().iterator().next();
                g.members.put(g.ownerId, 1);
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("gid", g.gid);
        c.addProperty("oprId", String.valueOf(me.uid));
        JsonArray a = new JsonArray();
        uids.forEach(a::add);
        c.add("uids", a);
        // the removed members are no longer in the group, so the notice goes to them one by one
        notice(2, me.uid, g.gid, 10, c, me.uid, new ArrayList<>(g.members.keySet()));
        // Uids that were not members before are not told.
        for (long uid : uids) {
            if (before.contains(uid)) notice(1, me.uid, uid, 10, c, me.uid, List.of(uid));
        }
        return new JsonObject();
    }

    private JsonElement members(HttpReq r) {
        // Only members may list members, and the list is built under the group's lock.
        Store.User me = me(r);
        Store.Group g = group(r, r.p("groupId"));
        requireMember(g, me);
        JsonArray a = new JsonArray();
        synchronized (g) {
            g.members.forEach((uid, role) -> a.add(memberJson(g, me, uid, role)));
        }
        return listOf("members", a);
    }

    /**
     * {groupId, type, content}: 1 name, 2 new owner (a member's uid), 3 announcement, 6 the
     * caller's own name in the group, others kept as settings; members get msgType 11.
     */
    private JsonElement changeSetting(HttpReq r) {
        Store.User me = me(r);
        Store.Group g = group(r, r.p("groupId"));
        requireMember(g, me);
        // A missing type reads as 0 and goes to the default branch, stored as "setting0".
        int type = (int) r.l("type", 0);
        String content = r.p("content");
        synchronized (g) {
            switch (type) {
                case 1:
                    g.name = content;
                    break;
                case 2: {
                    // Handing over needs the current owner, and the new owner must already be a
                    // member. The old owner drops to role 3.
                    if (g.ownerId != me.uid) throw new Fail(ERR_FORBIDDEN, "only the owner may hand the group over");
                    // The new owner's uid is read from content; a non-numeric content gives -1 and
                    // fails as not a member.
                    long next = r.l("content", -1);
                    if (!g.members.containsKey(next)) throw new Fail(ERR_NOT_FOUND, "not a member: " + content);
                    g.members.put(me.uid, 3);
                    g.members.put(next, 1);
                    g.ownerId = next;
                    break;
                }
                case 3:
                    requireAdmin(g, me);
                    g.announcement = content;
                    break;
                case 6:
                    g.nicknames.put(me.uid, content);
                    break;
                default:
                    // Other types are kept as "setting<type>" in rights, which group/{gid}/rights
                    // returns along with the rest.
                    g.rights.put("setting" + type, content);
                    break;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("gid", g.gid);
        c.addProperty("oprId", String.valueOf(me.uid));
        c.addProperty("type", type);
        c.addProperty("content", content);
        // Sent after the lock is released; the member list is copied at this point.
        notice(2, me.uid, g.gid, 11, c, me.uid, new ArrayList<>(g.members.keySet()));
        return new JsonObject();
    }

    private JsonElement joinGroups(HttpReq r) {
        Store.User me = me(r);
        JsonArray a = new JsonArray();
        for (Store.Group g : store.groups.values()) {
            if (g.members.containsKey(me.uid)) a.add(groupJson(g, me));
        }
        return listOf("groups", a);
    }

    private JsonElement commonGroups(HttpReq r) {
        Store.User me = me(r);
        // With no uid, -1 matches no member, so the list is empty.
        long other = r.l("uid", -1);
        JsonArray a = new JsonArray();
        for (Store.Group g : store.groups.values()) {
            if (g.members.containsKey(me.uid) && g.members.containsKey(other)) a.add(groupJson(g, me));
        }
        return listOf("groups", a);
    }

    private JsonElement delGroup(HttpReq r) {
        Store.User me = me(r);
        Store.Group g = group(r, r.p("gid"));
        // Only the owner may dissolve. Admins get 40003.
        if (g.ownerId != me.uid) throw new Fail(ERR_FORBIDDEN, "only the owner may dissolve the group");
        List<Long> all = new ArrayList<>(g.members.keySet());
        store.groups.remove(g.gid);
        JsonObject c = new JsonObject();
        c.addProperty("gid", g.gid);
        c.addProperty("oprId", String.valueOf(me.uid));
        JsonArray a = new JsonArray();
        all.forEach(a::add);
        c.add("uids", a);
        // The group is gone before the notices, so each former member gets a personal msgType 65
        // in place of a group message.
        for (long uid : all) notice(1, me.uid, uid, 65, c, me.uid, List.of(uid));
        return new JsonObject();
    }

    private JsonElement liveState(HttpReq r) {
        Store.User me = me(r);
        Store.Group g = group(r, r.p("gid"));
        requireMember(g, me);
        // State is 0 when the group never had a live, and viewerCount is always 0.
        JsonObject o = live(g);
        o.addProperty("gid", g.gid);
        if (!o.has("state")) o.addProperty("state", 0);
        o.addProperty("viewerCount", 0);
        return o;
    }

    private JsonElement startLive(HttpReq r) {
        Store.User me = me(r);
        // gid is read from the JSON body when present, else from the parameter; only admins may
        // start.
        Store.Group g = group(r, r.jsonObject().has("gid") ? r.jsonObject().get("gid").getAsString() : r.p("gid"));
        requireAdmin(g, me);
        JsonObject o = new JsonObject();
        o.addProperty("liveId", store.newSecret());
        o.addProperty("cloud", "amazon");
        o.addProperty("state", 1);
        o.addProperty("viewerCount", 0);
        o.addProperty("gid", g.gid);
        // the ingest is this server: the broadcast stand-in tells it over HTTPS when its stream starts and ends
        o.addProperty("ingestProtocol", "https");
        o.addProperty("ingestEndpoint", base.substring("https://".length()) + "/app/");
        o.addProperty("streamKey", store.newSecret());
        o.addProperty("playbackUrl", base + "/live/" + g.gid + ".m3u8");
        o.addProperty("startTime", System.currentTimeMillis() / 1000);
        // The live expires one hour (3600 seconds) after its start.
        o.addProperty("expireTime", System.currentTimeMillis() / 1000 + 3600);
        o.addProperty("userId", me.uid);
        // A new start replaces any earlier live of the group, so the old stream key no longer
        // matches in ingest.
        g.rights.put("live", GSON.toJson(o));
        announceLive(g, o, 1);
        return o;
    }

    /** The group's live as this server keeps it (an empty object while it has none). */
    private static JsonObject live(Store.Group g) {
        // Parsed afresh on each call. A change to the returned object counts only when written
        // back into rights, as ingest does.
        String live = g.rights.get("live");
        return live == null ? new JsonObject() : JsonParser.parseString(live).getAsJsonObject();
    }

    /** msgType 63 to the group's members: its live started (callState 1) or ended (2), with what a viewer plays. */
    private void announceLive(Store.Group g, JsonObject live, int callState) {
        // The host comes from the stored userId, so the end notice has the same sender as the
        // start notice.
        JsonObject c = new JsonObject();
        c.addProperty("gid", g.gid);
        c.addProperty("callState", callState);
        for (String k : new String[]{"liveId", "playbackUrl", "cloud"}) c.add(k, live.get(k));
        long host = live.get("userId").getAsLong();
        c.addProperty("initiatorId", host);
        notice(2, host, g.gid, 63, c, host, new ArrayList<>(g.members.keySet()));
    }

    /**
     * The ingest, told by the broadcast stand-in (PUT/DELETE app/streamKey): the live's stream started (its
     * playlist is served) or ended (the live ends: its playlist ends and the group is told). False: no such live.
     */
    private boolean ingest(String streamKey, boolean start) {
        // The first live with this key and no endTime takes the signal. An ended live is skipped,
        // so a second DELETE returns false.
        for (Store.Group g : store.groups.values()) {
            JsonObject o = live(g);
            if (!o.has("streamKey") || !streamKey.equals(o.get("streamKey").getAsString()) || o.has("endTime")) continue;
            // A repeated PUT leaves stream at 1. A DELETE sets 2, state 0 and endTime, and tells
            // the group with callState 2.
            o.addProperty("stream", start ? 1 : 2);
            if (!start) {
                o.addProperty("state", 0);
                o.addProperty("endTime", System.currentTimeMillis() / 1000);
            }
            g.rights.put("live", GSON.toJson(o));
            if (!start) announceLive(g, o, 2);
            return true;
        }
        return false;
    }

    private JsonElement groupAvatar(HttpReq r) {
        Store.User me = me(r);
        // The group may be named by groupId or by gid; only members may change its picture.
        Store.Group g = group(r, r.p("groupId").isEmpty() ? r.p("gid") : r.p("groupId"));
        requireMember(g, me);
        g.avatar = fileUrl(storeUpload(r));
        JsonObject c = new JsonObject();
        c.addProperty("gid", g.gid);
        c.addProperty("oprId", String.valueOf(me.uid));
        c.addProperty("type", 4);   // 4 the picture (ChatGroupInfo); 1 would read as the name
        c.addProperty("avatar", g.avatar);
        notice(2, me.uid, g.gid, 11, c, me.uid, new ArrayList<>(g.members.keySet()));
        JsonObject o = new JsonObject();
        o.addProperty("avatar", g.avatar);
        return o;
    }

    private JsonElement applyGroupMember(HttpReq r) {
        Store.User me = me(r);
        Store.Group g = group(r, r.p("groupId").isEmpty() ? r.p("gid") : r.p("groupId"));
        // Joining needs no approval; only the group's blacklist stops it.
        if (g.blacklist.contains(me.uid)) throw new Fail(ERR_FORBIDDEN, "blocked in this group");
        synchronized (g) {
            // putIfAbsent keeps an existing member's role. The join notice still goes out when the
            // caller was already a member.
            g.members.putIfAbsent(me.uid, 3);
        }
        JsonObject c = new JsonObject();
        c.addProperty("gid", g.gid);
        c.addProperty("oprId", String.valueOf(me.uid));
        JsonArray a = new JsonArray();
        a.add(me.uid);
        c.add("uids", a);
        notice(2, me.uid, g.gid, 9, c, me.uid, new ArrayList<>(g.members.keySet()));
        return groupJson(g, me);
    }

    /** group/{gid}/... */
    private JsonElement groupSub(HttpReq r, Store.Group g, String[] s) {
        Store.User me = me(r);
        String sub = s.length > 2 ? s[2] : "";
        // The caller must be a member for every sub-path except checkQrCodeTime.
        if (!sub.equals("checkQrCodeTime")) requireMember(g, me); // a scanned code is checked before joining
        String m = r.method;
        switch (sub) {
            case "admins": {
                // GET lists roles 1 and 2; any other method changes a role and needs admin.
                if (m.equals("GET")) {
                    JsonArray a = new JsonArray();
                    g.members.forEach((uid, role) -> {
                        if (role <= 2) a.add(memberJson(g, me, uid, role));
                    });
                    return listOf("members", a);
                }
                requireAdmin(g, me);
                // The uid comes from the path, else from the body, else -1, which fails as not a
                // member. A non-numeric path part throws NumberFormatException, answered with
                // status 500.
                long uid = s.length > 3 ? Long.parseLong(s[3]) : r.jsonObject().has("uid") ? r.jsonObject().get("uid").getAsLong() : -1;
                if (!g.members.containsKey(uid)) throw new Fail(ERR_NOT_FOUND, "not a member: " + uid);
                // The owner's role never changes here. DELETE sets 3, any other method 2, and the
                // notice is 30 for DELETE, 31 for PUT and 29 otherwise.
                if (uid != g.ownerId) g.members.put(uid, m.equals("DELETE") ? 3 : 2);
                JsonObject c = new JsonObject();
                c.addProperty("gid", g.gid);
                c.addProperty("oprId", String.valueOf(me.uid));
                c.addProperty("uid", String.valueOf(uid));
                notice(2, me.uid, g.gid, m.equals("DELETE") ? 30 : m.equals("PUT") ? 31 : 29, c, me.uid, new ArrayList<>(g.members.keySet()));
                return new JsonObject();
            }
            case "rights": {
                if (s.length > 3) { // exceptionalUsers
                    // The exceptional-users sub-path keeps nothing: GET lists none, other methods
                    // need admin and change nothing.
                    if (m.equals("GET")) return listOf("members", new JsonArray());
                    requireAdmin(g, me);
                    return new JsonObject();
                }
                if (m.equals("PUT")) {
                    requireAdmin(g, me);
                    // Each primitive field is stored as a string in rights. Members get msgType
                    // 25, and the answer below is built the same as for a GET.
                    for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) g.rights.put(e.getKey(), e.getValue().getAsString());
                    }
                    JsonObject c = new JsonObject();
                    c.addProperty("gid", g.gid);
                    c.addProperty("oprId", String.valueOf(me.uid));
                    notice(2, me.uid, g.gid, 25, c, me.uid, new ArrayList<>(g.members.keySet()));
                }
                JsonObject o = new JsonObject();
                o.addProperty("gid", String.valueOf(g.gid));
                o.addProperty("rights", MEMBER_RIGHTS); // until an admin sets the group's rights
                // A stored "rights" key overrides the MEMBER_RIGHTS default because it is added
                // later. The live record is left out.
                g.rights.forEach((k, v) -> {
                    if (!k.equals("live")) o.addProperty(k, v);
                });
                return o;
            }
            case "blacklist": {
                if (m.equals("GET")) {
                    JsonArray a = new JsonArray();
                    for (long uid : g.blacklist) {
                        Store.User u = store.user(uid);
                        if (u != null) a.add(contactJson(me, u));
                    }
                    return listOf("members", a);
                }
                requireAdmin(g, me);
                // s[3] is required; a path without it throws and is answered with status 500.
                long uid = Long.parseLong(s[3]);
                synchronized (g) {
                    if (m.equals("DELETE")) {
                        g.blacklist.remove(uid);
                    } else {
                        g.blacklist.add(uid);
                        // Blocking also drops the user from the members, without a notice.
                        g.members.remove(uid);
                    }
                }
                return new JsonObject();
            }
            case "fetchMemberInfo": {
                // Without a uid parameter, the caller's own membership is returned.
                long uid = r.params.containsKey("uid") ? r.l("uid", me.uid) : me.uid;
                Integer role = g.members.get(uid);
                if (role == null) throw new Fail(ERR_NOT_FOUND, "not a member: " + uid);
                return memberJson(g, me, uid, role);
            }
            case "stickMessage": {
                if (!m.equals("GET")) {
                    requireAdmin(g, me);
                    // One stuck message per group: a POST replaces it, and a DELETE sets 0.
                    // groupStick gets the request's msgId with type 1, or type 0 for DELETE.
                    g.stickMsgId = m.equals("DELETE") ? 0 : r.l("msgId", 0);
                    g.stickBy = me.uid;
                    g.stickTime = System.currentTimeMillis() / 1000;
                    delivery.groupStick(g.gid, me.uid, r.l("msgId", 0), m.equals("DELETE") ? 0 : 1, new ArrayList<>(g.members.keySet()));
                    return new JsonObject();
                }
                JsonObject o = new JsonObject();
                o.addProperty("gid", g.gid);
                o.addProperty("id", g.stickMsgId);
                o.addProperty("msgId", g.stickMsgId);
                o.addProperty("uid", g.stickBy);
                // type 0 when nothing is stuck, 1 otherwise.
                o.addProperty("type", g.stickMsgId == 0 ? 0 : 1);
                o.addProperty("addtime", g.stickTime);
                Store.Msg stuck = g.stickMsgId == 0 ? null : store.msg(g.stickMsgId);
                // The message's content is added only while that message is still stored.
                if (stuck != null) {
                    o.addProperty("msgType", stuck.msgType);
                    o.addProperty("sendUid", stuck.sendUid);
                    o.add("msgContent", JsonParser.parseString(stuck.content));
                }
                return o;
            }
            case "fetchGroupCallInfo": return delivery.groupCall(g.gid);
            case "fetchGroupUserReadIndexList": {
                JsonArray a = new JsonArray();
                // One entry per uid in the group's read-index map.
                g.readIndex.forEach((uid, idx) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("gid", g.gid);
                    o.addProperty("uid", uid);
                    o.addProperty("index", idx);
                    a.add(o);
                });
                return listOf("list", a);
            }
            case "qrCodeTime":
            case "checkQrCodeTime": return qrTime();
            // Stored per group in the caller's settings as "pushable:<gid>".
            case "updatePushable": me.settings.put("pushable:" + g.gid, r.p("pushable")); return new JsonObject();
            default: throw new Fail(ERR_UNKNOWN_PATH, "unknown path: " + r.path);
        }
    }

    // ------------------------------------------------------------------ messages

    JsonObject msgJson(Store.Msg m) {
        // Content that is not valid JSON becomes an empty object, so one bad message does not fail
        // a whole fetch.
        JsonObject o = new JsonObject();
        o.addProperty("msgId", m.msgId);
        o.addProperty("sendUid", m.sendUid);
        o.addProperty("recId", m.recId);
        o.addProperty("timestamp", m.timestamp);
        o.addProperty("msgType", m.msgType);
        o.addProperty("orderId", m.orderId);
        o.addProperty("isPrivate", m.isPrivate);
        JsonElement c;
        try {
            c = JsonParser.parseString(m.content);
        } catch (RuntimeException e) {
            c = new JsonObject();
        }
        o.add("msgContent", c);
        return o;
    }

    /**
     * {tokenId, sort, msgIndex:[{sendType, sendId, fromIndex, toIndex}]} -> {msgs:[{sendType,
     * sendId, msgInfoItems:[...]}]}, each list newest first and at most 50 long.
     */
    private JsonElement fetchUserMsg(HttpReq r) {
        Store.User me = me(r);
        JsonObject body = r.jsonObject();
        JsonArray out = new JsonArray();
        // Only "ASC", in any case, reverses the newest-first lists; any other sort keeps them.
        boolean asc = body.has("sort") && "ASC".equalsIgnoreCase(body.get("sort").getAsString());
        if (body.has("msgIndex") && body.get("msgIndex").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("msgIndex")) {
                JsonObject idx = e.getAsJsonObject();
                // A missing sendType reads as 1 (a personal chat), and missing ids or bounds as 0.
                int sendType = idx.has("sendType") ? idx.get("sendType").getAsInt() : 1;
                long sendId = idx.has("sendId") ? idx.get("sendId").getAsLong() : 0;
                long from = idx.has("fromIndex") ? idx.get("fromIndex").getAsLong() : 0;
                long to = idx.has("toIndex") ? idx.get("toIndex").getAsLong() : 0;
                // At most 50 per index entry; the app asks again with new bounds for more.
                List<Store.Msg> list = store.range(me.uid, sendType, sendId, from, to, 50);
                if (asc) java.util.Collections.reverse(list);
                JsonArray items = new JsonArray();
                list.forEach(m -> items.add(msgJson(m)));
                JsonObject g = new JsonObject();
                g.addProperty("sendType", sendType);
                g.addProperty("sendId", sendId);
                g.add("msgInfoItems", items);
                out.add(g);
            }
        }
        return listOf("msgs", out);
    }

    private JsonElement delOtherUserMsg(HttpReq r) {
        // Only messages the caller sent are hidden, and only for their recipient.
        Store.User me = me(r);
        JsonObject b = r.jsonObject();
        List<Long> ids = new ArrayList<>();
        if (b.has("msgIds") && b.get("msgIds").isJsonArray()) ids = jsonUids(b.get("msgIds"));
        List<Long> hidden = new ArrayList<>();
        for (long id : ids) {
            Store.Msg m = store.msg(id);
            if (m != null && m.sendUid == me.uid) {
                m.hiddenFor.add(m.recId);
                hidden.add(id);
            }
        }
        // the other user is told which of the chat's messages to delete (msgType 23, delType 1)
        if (!hidden.isEmpty() && b.has("recId") && b.has("recType") && b.get("recType").getAsInt() == 1) {
            // The other user is told only for a personal chat (recType 1) and only about ids
            // actually hidden.
            JsonObject c = new JsonObject();
            c.addProperty("delType", 1);
            c.add("msgIds", GSON.toJsonTree(hidden));
            long to = b.get("recId").getAsLong();
            notice(1, me.uid, to, 23, c, 0, List.of(to));
        }
        // delType 3 clears the whole chat for both (a group's, by its owner, for all members); the others are told
        // by msgType 23 delType 3, which clears their chat up to that notice (RecMsgManagerHelper.deleteOtherDefaultMsgs)
        if (b.has("delType") && b.get("delType").getAsInt() == 3 && b.has("recId")) {
            // recType defaults to 1, a personal chat.
            int recType = b.has("recType") ? b.get("recType").getAsInt() : 1;
            int isPrivate = b.has("isPrivate") ? b.get("isPrivate").getAsInt() : 0;
            long recId = b.get("recId").getAsLong();
            // For a personal chat, both people lose the history. For a group, every member does,
            // and only the owner may do it.
            List<Long> parties = new ArrayList<>(List.of(me.uid, recId));
            if (recType == 2) {
                Store.Group g = group(r, String.valueOf(recId));
                if (g.ownerId != me.uid) throw new Fail(ERR_FORBIDDEN, "only the owner clears the group for all");
                parties = new ArrayList<>(g.members.keySet());
            }
            // Locks the store while walking store.msgs.
            synchronized (store) {
                for (Store.Msg m : store.msgs) {
                    boolean inChat = recType == 2 ? m.sendType == 2 && m.recId == recId : m.sendType == 1
                            && (m.sendUid == me.uid && m.recId == recId || m.sendUid == recId && m.recId == me.uid);
                    // Example: isPrivate 1 clears only the private chat's messages, so the normal
                    // chat with the same person stays.
                    if (inChat && m.isPrivate == isPrivate) m.hiddenFor.addAll(parties);
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("delType", 3);
            // The caller is taken off the notice's receivers. For a group, the notice is a group
            // message (sendType 2) to the remaining members.
            parties.remove(Long.valueOf(me.uid));
            notice(recType, me.uid, recId, 23, c, isPrivate, 0, parties);
        }
        return new JsonObject();
    }

    private JsonElement resetMaxMsgId(HttpReq r) {
        me(r);
        // message ids here only ever grow: there is no reset to report
        JsonObject o = new JsonObject();
        o.addProperty("resetMaxMsgId", 0);
        return o;
    }

    /** The user's own cloud disk: messages they sent to themselves. */
    private JsonElement cloudDisk(HttpReq r) {
        Store.User me = me(r);
        // DELETE hides only messages the caller sent to themselves.
        if (r.method.equals("DELETE")) {
            for (long id : uidList(r.p("msgIds"))) {
                Store.Msg m = store.msg(id);
                if (m != null && m.sendUid == me.uid && m.recId == me.uid) m.hiddenFor.add(me.uid);
            }
            return new JsonObject();
        }
        JsonArray items = new JsonArray();
        // Reads from msgIndex in the caller's own chat, and keeps only self-to-self messages.
        for (Store.Msg m : store.range(me.uid, 1, me.uid, r.l("msgIndex", 0), 0, 50)) {
            if (m.sendUid == me.uid && m.recId == me.uid) items.add(msgJson(m));
        }
        JsonObject o = new JsonObject();
        o.addProperty("sendType", 1);
        o.addProperty("sendId", me.uid);
        o.add("msgInfoItems", items);
        return o;
    }

    /** Whether a file with this sha1 is already here: then its address, so it need not be sent again. */
    private JsonElement breakPoint(HttpReq r) {
        me(r);
        // The sha1 is lowercased before lookup. A known file reports its full size as breakPoint,
        // so nothing is left to send; an unknown one reports 0.
        Store.FileEntry known = r.p("sha1").isEmpty() ? null : store.filesBySha1.get(r.p("sha1").toLowerCase());
        JsonObject o = new JsonObject();
        o.addProperty("rawPath", known == null ? "" : fileUrl(known));
        o.addProperty("thumbPath", "");
        o.addProperty("breakPoint", known == null ? 0 : known.bytes.length);
        return o;
    }

    private JsonElement upload(HttpReq r) {
        me(r);
        // The first part is the file itself. Other parts whose field name contains "thumb" are
        // stored as thumbnails, and the last one wins.
        Store.FileEntry raw = storeUpload(r);
        String thumb = "";
        for (HttpReq.Part p : r.files) {
            if (p != r.files.get(0) && p.name != null && p.name.toLowerCase().contains("thumb")) {
                thumb = fileUrl(store.addFile(p.filename, p.contentType, p.bytes));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("rawPath", fileUrl(raw));
        o.addProperty("thumbPath", thumb);
        o.addProperty("fileName", raw.name);
        o.addProperty("size", raw.bytes.length);
        return o;
    }

    private JsonElement stickers(HttpReq r) {
        Store.User me = me(r);
        synchronized (me.stickers) {
            // POST builds a sticker from the request parameters without tokenId, with a nanoTime
            // id, and puts it first; any other method lists them.
            if (r.method.equals("POST")) {
                JsonObject s = new JsonObject();
                s.addProperty("id", System.nanoTime());
                r.params.forEach((k, v) -> {
                    if (!k.equals("tokenId")) s.addProperty(k, v);
                });
                me.stickers.add(0, s);
                return s;
            }
            JsonArray a = new JsonArray();
            me.stickers.forEach(a::add);
            return listOf("stickers", a);
        }
    }

    private JsonElement stickerOp(HttpReq r, String[] s) {
        Store.User me = me(r);
        synchronized (me.stickers) {
            if (s[1].equals("topSticker") && s.length > 2) {
                // Walks a copy because the loop removes and re-adds in the live list.
                for (JsonObject st : new ArrayList<>(me.stickers)) {
                    if (st.get("id").getAsString().equals(s[2])) {
                        me.stickers.remove(st);
                        me.stickers.add(0, st);
                    }
                }
                return new JsonObject();
            }
            if (r.method.equals("DELETE")) {
                // Ids are compared as strings. A numeric nanoTime id reads back in decimal, so the
                // app's decimal ids match.
                List<String> ids = List.of(s[1].split(","));
                me.stickers.removeIf(st -> ids.contains(st.get("id").getAsString()));
                return new JsonObject();
            }
        }
        throw new Fail(ERR_UNKNOWN_PATH, "unknown path: " + r.path);
    }

    /** Shares one message to several chats: stored and pushed like a sent message. */
    private JsonElement shareMessage(HttpReq r) {
        Store.User me = me(r);
        JsonObject b = r.jsonObject();
        // Defaults: a personal chat (recType 1) with an empty content object when the body leaves
        // fields out.
        int recType = b.has("recType") ? b.get("recType").getAsInt() : 1;
        long recId = b.has("recId") ? b.get("recId").getAsLong() : 0;
        int msgType = b.has("msgType") ? b.get("msgType").getAsInt() : 0;
        JsonObject c = b.has("content") && b.get("content").isJsonObject() ? b.getAsJsonObject("content") : new JsonObject();
        List<Long> to;
        if (recType == 2) {
            Store.Group g = group(r, String.valueOf(recId));
            requireMember(g, me);
            to = new ArrayList<>(g.members.keySet());
        } else {
            if (store.user(recId) == null) throw new Fail(ERR_NOT_FOUND, "no such user: " + recId);
            // A personal share goes to both the receiver and the sharer, so the sharer's other
            // devices get their copy too.
            to = List.of(recId, me.uid);
        }
        // not back to the sharing device's link, as a link send (cmd 31 there): HandleShareActivity stores its own copy, with the file
        List<String> sharer = new ArrayList<>();
        // Every link auth id handed out with this token is left out of the push.
        linkTokens.forEach((authId, token) -> { if (token.equals(r.token())) sharer.add(authId); });
        // Stored once as a normal message, with recType as its sendType.
        Store.Msg m = store.addMsg(recType, me.uid, recId, msgType, content(c), 0, 0);
        delivery.deliver(m, to, sharer);
        JsonObject o = new JsonObject();
        o.addProperty("msgId", m.msgId);
        return o;
    }

    // ------------------------------------------------------------------ wallet

    private JsonElement walletList(HttpReq r) {
        // The stored wallet objects as they are; secrets and token lists are kept outside them.
        Store.User me = me(r);
        JsonArray a = new JsonArray();
        synchronized (me.wallets) {
            me.wallets.forEach(a::add);
        }
        return a;
    }

    private JsonElement walletAccount(Store.User me) {
        JsonObject o = new JsonObject();
        // id, accountId and uid are all the user's uid; there is one wallet account per user.
        o.addProperty("id", me.uid);
        o.addProperty("accountId", me.uid);
        o.addProperty("uid", me.uid);
        o.addProperty("paypwdSet", me.payPasswordHash != null);
        return o;
    }

    /** The wallet account is made with its payment password; before that the app is told 91000 (no account). */
    private JsonElement fetchWalletAccount(Store.User me) {
        if (me.payPasswordHash == null) throw new Fail(ERR_NO_WALLET_ACCOUNT, "no wallet account");
        return walletAccount(me);
    }

    private void checkPayPassword(Store.User me, String given) {
        // The check and its error code come from Wallet, shared with the routes Wallet serves.
        wallet.checkPayPassword(me, given);
    }

    private JsonElement setPayPassword(HttpReq r) {
        Store.User me = me(r);
        // newPaypwd is used when the parameter is present, else paypwd. Once a password exists,
        // the old one must be given.
        String next = r.params.containsKey("newPaypwd") ? r.p("newPaypwd") : r.p("paypwd");
        if (next.isEmpty()) throw new Fail(ERR_PARAM, "payment password missing");
        if (me.payPasswordHash != null) checkPayPassword(me, r.p("oldPaypwd"));
        store.setPayPassword(me, next);
        return walletAccount(me);
    }

    private JsonObject wallet(Store.User me, HttpReq r) {
        // Only the caller's own wallets are searched. A missing walletId reads as -1 and fails as
        // not found.
        long id = r.l("walletId", -1);
        synchronized (me.wallets) {
            for (JsonObject w : me.wallets) {
                if (w.get("id").getAsLong() == id) return w;
            }
        }
        throw new Fail(ERR_NOT_FOUND, "no such wallet: " + r.p("walletId"));
    }

    private JsonElement createWallet(HttpReq r) {
        Store.User me = me(r);
        // A wallet needs the wallet account, that is, a payment password set first.
        if (me.payPasswordHash == null) throw new Fail(ERR_NO_WALLET_ACCOUNT, "no wallet account");
        JsonObject w = new JsonObject();
        long id = store.nextWalletId();
        w.addProperty("id", id);
        w.addProperty("walletName", r.p("walletName"));
        w.addProperty("walletType", r.p("walletType"));
        w.addProperty("secretType", r.p("secretType"));
        w.addProperty("chainType", r.p("chainType"));
        synchronized (me.wallets) {
            me.wallets.add(w);
        }
        // The secret is kept apart from the wallet object, so walletList never shows it; only
        // fetchMnemonic returns it.
        me.walletSecrets.put(id, r.p("secretData"));
        // a new wallet holds the own coin of its chain, or of every chain
        List<String> coins = me.walletTokens.computeIfAbsent(id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        // Example: chainType "ETH" matches only the ETH native row, giving [ETH]. An empty
        // chainType gives [ETH, BTC]. USDT is not native, so a new wallet never starts with it.
        for (String[] k : TOKENS) {
            if (Boolean.parseBoolean(k[5]) && (r.p("chainType").isEmpty() || r.p("chainType").equals(k[0]))) coins.add(k[2]);
        }
        return w;
    }

    private JsonElement updateWallet(HttpReq r) {
        Store.User me = me(r);
        JsonObject w = wallet(me, r);
        // Changes the stored object in place, so walletList shows the new name at once.
        w.addProperty("walletName", r.p("walletName"));
        return w;
    }

    private JsonElement deleteWallet(HttpReq r) {
        Store.User me = me(r);
        JsonObject w = wallet(me, r);
        // The wallet is found before the password is checked, so an unknown wallet answers 71007
        // even with a wrong password.
        checkPayPassword(me, r.p("paypwd"));
        synchronized (me.wallets) {
            me.wallets.remove(w);
        }
        me.walletSecrets.remove(w.get("id").getAsLong());
        me.walletTokens.remove(w.get("id").getAsLong());
        return new JsonObject();
    }

    private JsonElement walletTokens(HttpReq r) {
        Store.User me = me(r);
        JsonObject w = wallet(me, r);
        JsonArray a = new JsonArray();
        // chainType starts as the wallet's own. A token found in TOKENS takes that row's chain and
        // names, and Wallet.describe then adds the rest of the fields.
        for (String t : me.walletTokens.getOrDefault(w.get("id").getAsLong(), List.of())) {
            JsonObject o = new JsonObject();
            o.addProperty("tokenType", t);
            o.addProperty("chainType", w.get("chainType").getAsString());
            for (String[] k : TOKENS) {
                if (k[2].equals(t)) {
                    o.addProperty("chainType", k[0]);
                    o.addProperty("aliasName", k[3]);
                    o.addProperty("fullName", k[4]);
                    o.addProperty("nativeCoin", Boolean.parseBoolean(k[5]));
                    o.addProperty("stableCoin", Boolean.parseBoolean(k[6]));
                }
            }
            wallet.describe(o, me, w);
            a.add(o);
        }
        return a;
    }

    /** The chains and tokens this stand-in lists as supported (chainType, asset, tokenType, alias, full name, native, stable, market id as a market numbers it). */
    static final String[][] TOKENS = {
            {"ETH", "ETH.ETH", "ETH", "ETH", "Ethereum", "true", "false", "1027"},
            {"ETH", "ETH.USDT", "USDT", "USDT", "Tether USD", "false", "true", "825"},
            {"BTC", "BTC.BTC", "BTC", "BTC", "Bitcoin", "true", "false", "1"},
    };

    private static JsonElement supportedChains() {
        // Only native rows form chains, so the list is ETH and BTC.
        JsonArray a = new JsonArray();
        for (String[] k : TOKENS) {
            if (Boolean.parseBoolean(k[5])) {
                JsonObject o = new JsonObject();
                o.addProperty("chainType", k[0]);
                o.addProperty("aliasName", k[3]);
                o.add("restoreTypes", GSON.toJsonTree(List.of("MNEMONIC", "PRIVKEY")));
                a.add(o);
            }
        }
        return a;
    }

    private static JsonElement supportedTokens(String chainType) {
        JsonArray a = new JsonArray();
        // id is the row index plus one: ETH 1, USDT 2, BTC 3. An empty chainType lists every row.
        for (int i = 0; i < TOKENS.length; i++) {
            String[] k = TOKENS[i];
            if (chainType.isEmpty() || chainType.equals(k[0])) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i + 1);
                o.addProperty("chainType", k[0]);
                o.addProperty("chainName", k[0]);
                o.addProperty("asset", k[1]);
                o.addProperty("tokenType", k[2]);
                o.addProperty("aliasName", k[3]);
                o.addProperty("fullName", k[4]);
                o.addProperty("nativeCoin", Boolean.parseBoolean(k[5]));
                o.addProperty("stableCoin", Boolean.parseBoolean(k[6]));
                o.addProperty("marketId", Long.parseLong(k[7]));
                o.addProperty("swapType", 2); // swapped with any token, on any chain
                a.add(o);
            }
        }
        return a;
    }

    private JsonElement changeWalletToken(HttpReq r, boolean add) {
        Store.User me = me(r);
        JsonObject w = wallet(me, r);
        List<String> tokens = me.walletTokens.computeIfAbsent(w.get("id").getAsLong(), k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        // Removing first means an add never duplicates a token. The token type is not checked
        // against TOKENS.
        tokens.remove(r.p("tokenType"));
        if (add) tokens.add(r.p("tokenType"));
        return new JsonObject();
    }

    private JsonElement fetchMnemonic(HttpReq r) {
        Store.User me = me(r);
        JsonObject w = wallet(me, r);
        // The payment password is required; a wallet without a stored secret answers an empty
        // secretData.
        checkPayPassword(me, r.p("paypwd"));
        JsonObject o = new JsonObject();
        o.addProperty("walletId", w.get("id").getAsLong());
        o.addProperty("secretType", w.get("secretType").getAsString());
        o.addProperty("secretData", me.walletSecrets.getOrDefault(w.get("id").getAsLong(), ""));
        return o;
    }
}
