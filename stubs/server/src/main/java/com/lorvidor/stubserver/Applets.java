/*
 * Stand-in for the IM service's mini-program store: the programs it is given in a folder, named by
 * the jar's --applets DIR or the system property stub.applets (in-process). Each sub-folder is one
 * program: its files (index.html and whatever else), packed into the zip the app downloads, and
 * program.properties with its fields: name, category, description, auth (true = it needs sign-in).
 * Programs are numbered 1, 2, ... in folder-name order, categories in name order. miniProgram/auth
 * grants a program to the signed-in user asking for it: an access key and an open id for that
 * user and program, kept in memory. No folder, or an empty one, lists nothing.
 */
package com.lorvidor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Applets {

    static final String FOLDER = "stub.applets";

    private static final class Program {
        long id;
        long categoryId;
        String name;
        String description;
        boolean auth;
        String fileId;
    }

    private final Store store;
    private final List<Program> programs = new ArrayList<>();
    private final List<String> categories = new ArrayList<>();
    /** "uid:programId" -> {accessKey, openId}. */
    private final Map<String, String[]> grants = new ConcurrentHashMap<>();

    Applets(Store store, String folder) {
        this.store = store;
        File[] dirs = folder == null ? null : new File(folder).listFiles(d -> new File(d, "program.properties").isFile());
        if (dirs == null) return;
        Arrays.sort(dirs);
        List<Properties> fields = new ArrayList<>();
        TreeSet<String> names = new TreeSet<>();
        try {
            for (File dir : dirs) {
                Properties p = new Properties();
                try (Reader in = new FileReader(new File(dir, "program.properties"), StandardCharsets.UTF_8)) {
                    p.load(in);
                }
                fields.add(p);
                names.add(p.getProperty("category", "").trim());
            }
            categories.addAll(names);
            for (int i = 0; i < dirs.length; i++) {
                Program pr = new Program();
                pr.id = i + 1;
                pr.name = fields.get(i).getProperty("name", dirs[i].getName()).trim();
                pr.description = fields.get(i).getProperty("description", "").trim();
                pr.auth = Boolean.parseBoolean(fields.get(i).getProperty("auth", "false").trim());
                pr.categoryId = categories.indexOf(fields.get(i).getProperty("category", "").trim()) + 1;
                pr.fileId = store.addFile(dirs[i].getName() + ".zip", "application/zip", zip(dirs[i].toPath())).id;
                programs.add(pr);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("mini-programs in " + folder, e);
        }
        System.out.println("[stub-server] " + programs.size() + " mini-programs from " + folder);
    }

    /** The program's files, program.properties left out, with paths relative to its folder. */
    private static byte[] zip(Path dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                if (!Files.isRegularFile(f) || f.getParent().equals(dir) && f.getFileName().toString().equals("program.properties")) continue;
                zip.putNextEntry(new ZipEntry(dir.relativize(f).toString().replace(File.separatorChar, '/')));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** programCategory/fetchCategories: {content:[{categoryId, categoryName}], totalPages}. */
    JsonObject categories(HttpReq r) {
        JsonArray all = new JsonArray();
        for (int i = 0; i < categories.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("categoryId", i + 1);
            c.addProperty("categoryName", categories.get(i));
            all.add(c);
        }
        return page(all, r);
    }

    /** miniProgram/fetchPrograms: a category's programs, or those whose name or description holds the keyword. */
    JsonObject programs(HttpReq r, String base) {
        long category = r.l("categoryId", 0);
        String keyword = r.p("keyword").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (Program p : programs) {
            if (category > 0 ? p.categoryId == category
                    : (p.name + "\n" + p.description).toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(json(p, base));
            }
        }
        return page(found, r);
    }

    /** miniProgram/fetchProgramByIds: {list:[...]} of the ids (comma-separated) that exist. */
    JsonObject byIds(HttpReq r, String base) {
        JsonArray list = new JsonArray();
        for (Program p : programs) {
            if (Arrays.asList(r.p("ids").split(",")).contains(String.valueOf(p.id))) list.add(json(p, base));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** miniProgram/fetchProgramById: the program. */
    JsonObject byId(HttpReq r, String base) {
        return json(program(r.p("id")), base);
    }

    /** miniProgram/auth: the user's access key and open id for the program. */
    JsonObject auth(Store.User me, HttpReq r) {
        Program p = program(r.p("id"));
        String[] grant = grants.computeIfAbsent(me.uid + ":" + p.id, k -> new String[]{store.newSecret(), store.newSecret()});
        JsonObject o = new JsonObject();
        o.addProperty("programId", p.id);
        o.addProperty("accessKey", grant[0]);
        o.addProperty("openId", grant[1]);
        return o;
    }

    private Program program(String id) {
        for (Program p : programs) {
            if (String.valueOf(p.id).equals(id.trim())) return p;
        }
        throw new Api.Fail(Api.ERR_NOT_FOUND, "no such mini program: " + id);
    }

    private static JsonObject json(Program p, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("programId", p.id);
        o.addProperty("programName", p.name);
        o.addProperty("description", p.description);
        o.addProperty("categoryId", p.categoryId);
        o.addProperty("icon", "");
        o.addProperty("url", base + "/chitchat/file/" + p.fileId);
        o.addProperty("loadType", 1); // a zip to download and unpack
        o.addProperty("requireAuth", p.auth ? 1 : 0);
        return o;
    }

    /** One page (pageNumber from 1, pageSize) of the list, with totalPages. */
    private static JsonObject page(JsonArray all, HttpReq r) {
        int size = (int) Math.max(1, r.l("pageSize", 20));
        int from = (int) Math.max(0, (r.l("pageNumber", 1) - 1) * size);
        JsonArray content = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("totalPages", (all.size() + size - 1) / size);
        o.addProperty("totalElements", all.size());
        return o;
    }
}
