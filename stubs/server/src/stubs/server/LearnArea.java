package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Book paths of exam prep and books (learn_books.json): the bookstore list and the book files
 * read online. A book's preview path names its index file and its download path its zip, both
 * under /files/ (so the data folder's files/learn/ holds them: an unpacked book and the zip of the
 * same GBK text files); a book without them lists but neither opens nor downloads.
 * <p>
 * /study/booklist filters as the app sends: type and level are the book's model and level texts
 * (the app's own texts from its BookInfo, kept as they are), grade is the bookstore drop-down's
 * pick (a grade for sync-tutorial books, a subject for exam books, so it matches either), subject
 * the subject's Chinese name, keyword a part of the title; an empty filter matches every book.
 * Pages start at 1; size is the zip's in KB. The reply's host is this server, before which the app
 * puts the preview and download paths. /study/bookFile answers the file at path (host + a path
 * under /files/) in Base64.
 */
class LearnArea implements Area {

	private static final String BOOKS = "learn_books";

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/study/booklist", new Route() {
			@Override
			public Object answer(Call call) {
				String grade = call.text("grade");
				String keyword = call.text("keyword");
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonElement e : call.data.list(BOOKS, "books")) {
					JsonObject b = e.getAsJsonObject();
					if (matches(call.text("type"), text(b, "type")) && matches(call.text("level"), text(b, "level"))
							&& (matches(grade, text(b, "grade")) || matches(grade, text(b, "subject")))
							&& matches(call.text("subject"), text(b, "subject"))
							&& (keyword == null || text(b, "title").contains(keyword))) {
						found.add(b);
					}
				}
				int size = Math.max(1, call.number("page_size", 10));
				int from = (Math.max(1, call.number("page_index", 1)) - 1) * size;
				JsonArray list = new JsonArray();
				for (int i = from; i < found.size() && i < from + size; i++) {
					JsonObject b = found.get(i);
					JsonObject o = new JsonObject();
					AccountArea.copy(b, o, "id", "title", "preview_path", "download_path");
					File zip = call.data.file(text(b, "download_path").substring(1));
					o.addProperty("size", String.valueOf(zip == null ? 0 : (zip.length() + 1023) / 1024));
					list.add(o);
				}
				JsonObject r = Call.ok();
				r.addProperty("record_count", found.size());
				r.addProperty("host", "http://127.0.0.1:" + call.server.port());
				r.add("list", list);
				return r;
			}
		});
		routes.put("/study/bookFile", new Route() {
			@Override
			public Object answer(Call call) throws Exception {
				String path = call.text("path");
				path = path == null ? "" : URI.create(path).getPath();
				File file = path.startsWith("/files/") ? call.data.file(path.substring(1)) : null;
				if (file == null) {
					return Call.reply(1, "file not found: " + path);
				}
				JsonObject r = Call.ok();
				r.addProperty("content", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
				return r;
			}
		});
	}

	private static boolean matches(String filter, String value) {
		return filter == null || filter.isEmpty() || filter.equals(value);
	}

	private static String text(JsonObject o, String key) {
		return AccountArea.text(o, key);
	}
}
