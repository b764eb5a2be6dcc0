package com.xh.stubserver;

import com.xh.stubserver.Seed.Book;
import com.xh.stubserver.Seed.Quest;
import com.zhitongyun.unpack.Gw1;

import java.io.File;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds a seed book's archive for the stand-in back end: a zip whose single entry is the SQLite file
 * "book", with tblDesc(key, val: sQBVersion, sQBUpdateVersion, outline = URL-encoded JSON {id,name,subs})
 * and tblProblems(ho_id, ho_ad_id, ho_fl_sy_id, ho_zycontent BLOB, ho_answer). ho_zycontent is the
 * question HTML in UTF-8, passed through Gw1.crypt (the app reverses it with the same call).
 */
final class BookArchive {
    private BookArchive() { }

    static File build(Book b, File dir) throws Exception {
        File db = new File(dir, "book_" + b.iQBankId + ".db");
        Files.deleteIfExists(db.toPath());
        try (Connection c = new org.sqlite.JDBC().connect("jdbc:sqlite:" + db.getAbsolutePath(), new Properties());
             Statement s = c.createStatement()) {
            s.executeUpdate("create table tblDesc(key text primary key, val text)");
            s.executeUpdate("create table tblProblems(ho_id integer primary key, ho_ad_id integer, ho_fl_sy_id integer,"
                    + " ho_zycontent blob, ho_answer text)");
            try (PreparedStatement p = c.prepareStatement("insert into tblDesc(key, val) values (?, ?)")) {
                String[][] rows = {{"sQBVersion", b.sQBVersion}, {"sQBUpdateVersion", b.sQBUpdateVersion},
                        {"outline", URLEncoder.encode(StubServer.GSON.toJson(b.outline), "UTF-8")}};
                for (String[] r : rows) { p.setString(1, r[0]); p.setString(2, r[1]); p.executeUpdate(); }
            }
            try (PreparedStatement p = c.prepareStatement("insert into tblProblems values (?, ?, ?, ?, ?)")) {
                for (Quest q : b.questions) {
                    byte[] content = html(q).getBytes(StandardCharsets.UTF_8);
                    Gw1.crypt(content);
                    p.setInt(1, q.ho_id); p.setInt(2, q.ho_ad_id); p.setInt(3, q.ho_fl_sy_id);
                    p.setBytes(4, content); p.setString(5, q.answer);
                    p.executeUpdate();
                }
            }
        }
        File zip = new File(dir, "book_" + b.iQBankId + "_v" + b.sQBVersion + ".zip");
        try (OutputStream os = Files.newOutputStream(zip.toPath()); ZipOutputStream z = new ZipOutputStream(os)) {
            z.putNextEntry(new ZipEntry("book"));
            Files.copy(db.toPath(), z);
            z.closeEntry();
        }
        Files.delete(db.toPath());
        return zip;
    }

    /** Stem, options A/B/..., then the answer and explanation blocks the app's HtmlFormatUtil cuts out. */
    static String html(Quest q) {
        StringBuilder sb = new StringBuilder("<p>").append(q.q).append("</p><p>");
        for (int i = 0; i < q.opts.size(); i++) sb.append(i == 0 ? "" : "　").append((char) ('A' + i)).append(". ").append(q.opts.get(i));
        return sb.append("</p>[答案始]").append(q.answer).append("[答案终][详解始]").append(q.explain).append("[详解终]").toString();
    }
}
