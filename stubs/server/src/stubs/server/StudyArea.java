package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Sync teaching and experiment paths (coach.json, experiments.json): the grades of a stage, the
 * subjects and publishers (producers) of a grade's books, the books (filtered by grade, subject,
 * publisher and keyword, paged, with the address they download from), a file of a book (Base64 of
 * its bytes, read from the book's zip: "books/a/index.xml" is index.xml in files/books/a.zip), and
 * the experiment of a stage and subject. The zips themselves are served under /files/.
 */
class StudyArea implements Area {

	private static final String COACH = "coach";
	private static final String EXPERIMENTS = "experiments";

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/study/coach/getgrade", new Route() {
			@Override
			public Object answer(Call call) {
				JsonArray list = new JsonArray();
				for (JsonElement e : call.data.list(COACH, "grades")) {
					if (matches(call, e.getAsJsonObject(), "stage", "stage")) {
						list.add(pick(e.getAsJsonObject(), "grade_id", "grade_name"));
					}
				}
				return withList(list);
			}
		});
		routes.put("/study/coach/getsubject", new Route() {
			@Override
			public Object answer(Call call) {
				return withList(usedBy(call, "subjects", "subject_id", "subject_name", "grade_id"));
			}
		});
		routes.put("/study/coach/getproducer", new Route() {
			@Override
			public Object answer(Call call) {
				return withList(usedBy(call, "producers", "producer_id", "producer_name", "grade_id", "subject_id"));
			}
		});
		routes.put("/study/coach/get", new Route() {
			@Override
			public Object answer(Call call) {
				String keyword = call.text("keyword");
				int page = Math.max(1, call.number("cur_page", 1));
				int size = Math.max(1, call.number("page_size", 10));
				JsonArray list = new JsonArray();
				int count = 0;
				for (JsonElement e : call.data.list(COACH, "books")) {
					JsonObject book = e.getAsJsonObject();
					if (!matches(call, book, "stage", "stage") || !matches(call, book, "grade_id", "grade_id")
							|| !matches(call, book, "subject_id", "subject_id") || !matches(call, book, "producer_id", "producer_id")
							|| (keyword != null && !AccountArea.text(book, "book_name").contains(keyword))) {
						continue;
					}
					if (count++ / size == page - 1) {
						JsonObject item = pick(book, "id", "book_name", "book_content", "zip_path");
						item.addProperty("zip_size", size(call, AccountArea.text(book, "zip_path")));
						list.add(item);
					}
				}
				JsonObject r = withList(list);
				r.addProperty("res_host", "http://127.0.0.1:" + call.server.port());
				r.addProperty("record_count", count);
				return r;
			}
		});
		routes.put("/study/coach/getcontent", new Route() {
			@Override
			public Object answer(Call call) throws IOException {
				byte[] bytes = bookFile(call.data, call.text("file_path"));
				if (bytes == null) {
					return Call.reply(-1, "file not found");
				}
				JsonObject r = Call.ok();
				r.addProperty("content", Base64.getEncoder().encodeToString(bytes));
				return r;
			}
		});
		routes.put("/study/simulation/get", new Route() {
			@Override
			public Object answer(Call call) {
				JsonArray list = new JsonArray();
				for (JsonElement e : call.data.list(EXPERIMENTS, EXPERIMENTS)) {
					JsonObject experiment = e.getAsJsonObject();
					if (matches(call, experiment, "stage", "stage") && matches(call, experiment, "subject_id", "subject_id")) {
						JsonObject item = pick(experiment, "id", "zip_path");
						item.addProperty("zip_size", size(call, AccountArea.text(experiment, "zip_path")));
						list.add(item);
					}
				}
				return withList(list);
			}
		});
	}

	/** Whether the record's field equals the call's param; an absent or negative param matches all. */
	private static boolean matches(Call call, JsonObject record, String field, String param) {
		int wanted = call.number(param, -1);
		return wanted < 0 || AccountArea.text(record, field).equals(String.valueOf(wanted));
	}

	/** The entries of list (id field idKey) that a book matching the call's filters names. */
	private static JsonArray usedBy(Call call, String list, String idKey, String nameKey, String... filters) {
		JsonArray out = new JsonArray();
		for (JsonElement e : call.data.list(COACH, list)) {
			JsonObject entry = e.getAsJsonObject();
			for (JsonElement b : call.data.list(COACH, "books")) {
				JsonObject book = b.getAsJsonObject();
				boolean match = AccountArea.text(book, idKey).equals(AccountArea.text(entry, idKey));
				for (String f : filters) {
					match &= matches(call, book, f, f);
				}
				if (match) {
					out.add(pick(entry, idKey, nameKey));
					break;
				}
			}
		}
		return out;
	}

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		AccountArea.copy(from, o, keys);
		return o;
	}

	private static JsonObject withList(JsonArray list) {
		JsonObject r = Call.ok();
		r.add("list", list);
		return r;
	}

	/** The size of the file a path under /files/ names, 0 when there is none. */
	private static long size(Call call, String path) {
		File f = path.startsWith("/files/") ? call.data.file(path.substring(1)) : null;
		return f == null ? 0 : f.length();
	}

	private static byte[] bookFile(DataStore data, String path) throws IOException {
		if (path == null) {
			return null;
		}
		for (int i = path.indexOf('/'); i > 0; i = path.indexOf('/', i + 1)) {
			File zip = data.file("files/" + path.substring(0, i) + ".zip");
			if (zip != null) {
				try (ZipFile z = new ZipFile(zip)) {
					ZipEntry entry = z.getEntry(path.substring(i + 1));
					if (entry != null) {
						try (InputStream in = z.getInputStream(entry)) {
							return in.readAllBytes();
						}
					}
				}
			}
		}
		return null;
	}
}
