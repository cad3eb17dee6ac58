package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the photo question-search server (com.lanveno.scan): POST /question/search takes
 * the photo as a multipart upload (field "file", header token) and answers with the questions of
 * questions.json, as the app's ResponseData reads them; GET /question/body?id= is a question's
 * page. The stand-in cannot read a photo: the n-th upload's answer starts at the n-th question of
 * the file (going round), so photos in turn find the questions in turn. Each upload's file name
 * and size is kept under "uploads" of the questions data.
 */
class QuestionArea implements Area {

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/question/search", new Route() {
			@Override
			public Object answer(Call call) {
				String[] upload = filePart(call.raw);
				JsonObject r = new JsonObject();
				if (upload == null) {
					r.addProperty("code", "1");
					r.addProperty("message", "no file");
					return r;
				}
				JsonArray uploads = call.data.list("questions", "uploads");
				JsonObject kept = new JsonObject();
				kept.addProperty("file_name", upload[0]);
				kept.addProperty("size", upload[1].length());
				uploads.add(kept);

				JsonArray all = call.data.list("questions", "questions");
				JsonArray found = new JsonArray();
				for (int i = 0; i < all.size(); i++) {
					JsonObject q = all.get((uploads.size() - 1 + i) % all.size()).getAsJsonObject().deepCopy();
					if (!q.has("bodyUrl")) {
						q.addProperty("bodyUrl", "http://127.0.0.1:" + call.server.port() + "/question/body?id=" + q.get("id").getAsString());
					}
					found.add(q);
				}
				JsonObject content = new JsonObject();
				content.addProperty("imgUrl", "uploads/" + uploads.size() + "/" + upload[0]);
				content.addProperty("createTime", System.currentTimeMillis());
				content.add("questions", found);
				r.addProperty("code", "0");
				r.addProperty("message", "success");
				r.add("content", content);
				return r;
			}
		});
		routes.put("/question/body", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject q = call.data.find("questions", "questions", "id", call.text("id"));
				if (q == null) {
					return "<html><body>no such question</body></html>";
				}
				if (q.has("bodyHtml")) {
					return "<html><body>" + q.get("bodyHtml").getAsString() + "</body></html>";
				}
				return "<html><body><p>" + text(q, "body") + "</p><p>答案：" + text(q, "answer") + "</p><p>解析："
						+ text(q, "analysis") + "</p></body></html>";
			}
		});
	}

	private static String text(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/**
	 * The file name and the content (as ISO-8859-1 text, one char a byte) of the multipart body's
	 * part named "file"; null when there is none.
	 */
	static String[] filePart(byte[] raw) {
		String body = new String(raw, StandardCharsets.ISO_8859_1);
		int eol = body.indexOf("\r\n");
		if (!body.startsWith("--") || eol < 0) {
			return null;
		}
		String delimiter = "\r\n" + body.substring(0, eol);
		int start = eol + 2;
		while (true) {
			int headEnd = body.indexOf("\r\n\r\n", start);
			int end = body.indexOf(delimiter, start);
			if (headEnd < 0 || end < 0) {
				return null;
			}
			String head = body.substring(start, headEnd);
			if (head.contains("name=\"file\"")) {
				int f = head.indexOf("filename=\"");
				String name = f < 0 ? "" : head.substring(f + 10, head.indexOf('"', f + 10));
				return new String[]{name, body.substring(headEnd + 4, end)};
			}
			start = end + delimiter.length() + 2;
		}
	}
}
