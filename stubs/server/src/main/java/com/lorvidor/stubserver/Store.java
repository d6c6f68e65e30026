/*
 * Stand-in for the IM service's data store: accounts, sessions, contacts, groups, stored
 * messages, uploaded files and the per-user lists (applets, wallets, stickers). Everything lives in
 * memory and starts empty; it fills only as clients act.
 */
package com.lorvidor.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    static final class User {
        final long uid;
        String account = "";      // mobile number or e-mail, as the client types it
        String areaCode = "";
        String mobile = "";
        String email = "";
        String username = "";
        String firstName = "";
        String lastName = "";
        String accountName = "";
        String avatar = "";
        long sex;
        String signature = "";
        String area = "";
        String birthDay = "";
        String passwordHash;      // sha-256 of salt + the md5 the client sends; null = no password yet
        byte[] salt;
        String fileAuthId;
        long lastOnline;
        final Map<Long, String> remarks = new ConcurrentHashMap<>();
        final Set<Long> stars = ConcurrentHashMap.newKeySet();
        final Set<Long> blacklist = ConcurrentHashMap.newKeySet();
        final Map<String, String> devices = new ConcurrentHashMap<>(); // deviceId -> device name
        final Map<String, String> settings = new ConcurrentHashMap<>(); // privacy settings and the like
        final List<JsonObject> uploadedContacts = new ArrayList<>();
        final List<JsonObject> stickers = new ArrayList<>();
        final List<JsonObject> wallets = new ArrayList<>();
        int offlineMonths = 6;
        String payPasswordHash;   // sha-256 of salt + the md5 the client sends for the wallet's payment password
        final Map<Long, String> walletSecrets = new ConcurrentHashMap<>();
        final Map<Long, List<String>> walletTokens = new ConcurrentHashMap<>();

        User(long uid) {
            this.uid = uid;
        }
    }

    static final class Group {
        final long gid;
        String name = "";
        String avatar = "";
        String description = "";
        String announcement = "";
        long ownerId;
        final Map<Long, Integer> members = new LinkedHashMap<>(); // uid -> roleLevel (1 owner, 2 admin, 3 member)
        final Set<Long> blacklist = new LinkedHashSet<>();
        final Map<Long, Long> readIndex = new ConcurrentHashMap<>();
        final Map<Long, String> nicknames = new ConcurrentHashMap<>(); // uid -> the member's name in this group
        long stickMsgId;
        long stickBy;
        long stickTime;
        final Map<String, String> rights = new ConcurrentHashMap<>();

        Group(long gid) {
            this.gid = gid;
        }
    }

    /** One stored message or notice, as fetchUserMsg returns it and the link pushes it. */
    static final class Msg {
        long msgId;
        int sendType;      // 1 personal, 2 group
        long sendUid;
        long recId;        // user id (sendType 1) or group id (sendType 2)
        int msgType;
        String content;    // msgContent as a JSON string
        long timestamp;    // seconds
        long orderId;
        int isPrivate;
        final Set<Long> hiddenFor = ConcurrentHashMap.newKeySet();
    }

    static final class FileEntry {
        final String id;
        final String name;
        final String contentType;
        final byte[] bytes;

        FileEntry(String id, String name, String contentType, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUid = new AtomicLong(100001);
    private final AtomicLong nextGid = new AtomicLong(500001);
    private final AtomicLong nextMsgId = new AtomicLong(1000);
    private final AtomicLong nextFileId = new AtomicLong(1);
    private final AtomicLong nextWalletId = new AtomicLong(1);

    long nextWalletId() {
        return nextWalletId.getAndIncrement();
    }

    final Map<Long, User> users = new ConcurrentHashMap<>();
    final Map<String, Long> accounts = new ConcurrentHashMap<>();      // account key -> uid
    final Map<String, Long> tokens = new ConcurrentHashMap<>();        // tokenId -> uid
    final Map<String, Long> linkAuthIds = new ConcurrentHashMap<>();   // link authId -> uid
    final Map<String, String> codes = new ConcurrentHashMap<>();       // account key -> last code sent
    final Map<Long, Set<Long>> friends = new ConcurrentHashMap<>();
    final Map<Long, Map<Long, String>> requests = new ConcurrentHashMap<>(); // target -> requester -> info
    final Map<Long, Group> groups = new ConcurrentHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<JsonObject> reports = new java.util.concurrent.CopyOnWriteArrayList<>(); // feedback/addBug, addComplain
    final Map<String, FileEntry> files = new ConcurrentHashMap<>();
    final Map<String, FileEntry> filesBySha1 = new ConcurrentHashMap<>();

    static String accountKey(String areaCode, String account) {
        String a = account == null ? "" : account.trim().toLowerCase();
        String c = areaCode == null ? "" : areaCode.replace("+", "").trim();
        return a.contains("@") || c.isEmpty() ? a : c + "-" + a;
    }

    String newSecret() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    synchronized User createUser(String areaCode, String account) {
        User u = new User(nextUid.getAndIncrement());
        u.account = account;
        u.areaCode = areaCode == null ? "" : areaCode.replace("+", "");
        if (account.contains("@")) {
            u.email = account;
        } else {
            u.mobile = account;
        }
        u.username = account;
        u.fileAuthId = newSecret();
        users.put(u.uid, u);
        accounts.put(accountKey(areaCode, account), u.uid);
        return u;
    }

    User userByAccount(String areaCode, String account) {
        Long uid = accounts.get(accountKey(areaCode, account));
        if (uid == null && account != null) {
            // a login may omit the area code that registration gave
            for (User u : users.values()) {
                if (account.equalsIgnoreCase(u.account)) {
                    return u;
                }
            }
        }
        return uid == null ? null : users.get(uid);
    }

    User user(long uid) {
        return users.get(uid);
    }

    void setPassword(User u, String clientHash) {
        if (u.salt == null) {
            u.salt = new byte[16];
            random.nextBytes(u.salt);
        }
        u.passwordHash = hash(u.salt, clientHash);
    }

    boolean checkPassword(User u, String clientHash) {
        return u.passwordHash != null && clientHash != null
                && MessageDigest.isEqual(u.passwordHash.getBytes(StandardCharsets.US_ASCII),
                hash(u.salt, clientHash).getBytes(StandardCharsets.US_ASCII));
    }

    void setPayPassword(User u, String clientHash) {
        if (u.salt == null) {
            u.salt = new byte[16];
            random.nextBytes(u.salt);
        }
        u.payPasswordHash = hash(u.salt, clientHash);
    }

    boolean checkPayPassword(User u, String clientHash) {
        return u.payPasswordHash != null && clientHash != null
                && MessageDigest.isEqual(u.payPasswordHash.getBytes(StandardCharsets.US_ASCII),
                hash(u.salt, clientHash).getBytes(StandardCharsets.US_ASCII));
    }

    private static String hash(byte[] salt, String clientHash) {
        try {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            d.update(salt);
            d.update(clientHash.toLowerCase().getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d.digest());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String newToken(User u) {
        String t = newSecret();
        tokens.put(t, u.uid);
        return t;
    }

    String newLinkAuthId(User u) {
        String a = newSecret();
        linkAuthIds.put(a, u.uid);
        return a;
    }

    boolean areFriends(long a, long b) {
        return friends.getOrDefault(a, Set.of()).contains(b);
    }

    void befriend(long a, long b) {
        friends.computeIfAbsent(a, k -> ConcurrentHashMap.newKeySet()).add(b);
        friends.computeIfAbsent(b, k -> ConcurrentHashMap.newKeySet()).add(a);
        Map<Long, String> ra = requests.get(a);
        if (ra != null) ra.remove(b);
        Map<Long, String> rb = requests.get(b);
        if (rb != null) rb.remove(a);
    }

    void unfriend(long a, long b) {
        Set<Long> fa = friends.get(a);
        if (fa != null) fa.remove(b);
        Set<Long> fb = friends.get(b);
        if (fb != null) fb.remove(a);
    }

    synchronized Group createGroup(long ownerId, String name) {
        Group g = new Group(nextGid.getAndIncrement());
        g.ownerId = ownerId;
        g.name = name == null ? "" : name;
        g.members.put(ownerId, 1);
        groups.put(g.gid, g);
        return g;
    }

    synchronized Msg addMsg(int sendType, long sendUid, long recId, int msgType, String content, int isPrivate, long orderId) {
        Msg m = new Msg();
        m.msgId = nextMsgId.getAndIncrement();
        m.sendType = sendType;
        m.sendUid = sendUid;
        m.recId = recId;
        m.msgType = msgType;
        m.content = content;
        m.timestamp = System.currentTimeMillis() / 1000;
        m.orderId = orderId == 0 ? m.timestamp : orderId;
        m.isPrivate = isPrivate;
        msgs.add(m);
        return m;
    }

    synchronized Msg msg(long msgId) {
        for (Msg m : msgs) {
            if (m.msgId == msgId) return m;
        }
        return null;
    }

    /** Whether uid may see m: a party to a personal message, or a member of the group. */
    boolean visibleTo(Msg m, long uid) {
        if (m.hiddenFor.contains(uid)) return false;
        if (m.sendType == 1) return m.sendUid == uid || m.recId == uid;
        Group g = groups.get(m.recId);
        return g != null && g.members.containsKey(uid);
    }

    /**
     * Messages of one index entry, newest first, at most limit: personal ones (sendType 1) or one
     * group's (sendType 2), with fromIndex < msgId and, when toIndex > 0, msgId < toIndex.
     */
    synchronized List<Msg> range(long uid, int sendType, long sendId, long fromIndex, long toIndex, int limit) {
        List<Msg> out = new ArrayList<>();
        for (int i = msgs.size() - 1; i >= 0 && out.size() < limit; i--) {
            Msg m = msgs.get(i);
            if (m.sendType != sendType || m.msgId <= fromIndex || (toIndex > 0 && m.msgId >= toIndex)) continue;
            if (sendType == 2 && m.recId != sendId) continue;
            if (sendType == 1 && sendId != 0 && m.sendUid != sendId && m.recId != sendId) continue;
            if (!visibleTo(m, uid)) continue;
            out.add(m);
        }
        return out;
    }

    FileEntry addFile(String name, String contentType, byte[] bytes) {
        String id = nextFileId.getAndIncrement() + "-" + newSecret().substring(0, 8);
        FileEntry f = new FileEntry(id, name == null || name.isEmpty() ? "file" : name, contentType, bytes);
        files.put(id, f);
        try {
            filesBySha1.putIfAbsent(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(bytes)), f);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return f;
    }
}
