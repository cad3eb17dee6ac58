package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * School message paths (the message centre and the classroom answer card). The data:
 * contacts.json holds "students" (the school record of an account, by user_name, with its own
 * contact id) and "contacts" (each account's address book: id, name, type teacher or student);
 * messages.json holds "messages", the station letters (type 1) between contact ids, with status
 * 0 draft or 1 sent, read_flag, the attachments and deleted_by (the contact ids that deleted it),
 * and "attachments", the files uploaded to /upload (served again by
 * /school/attachment/download); answer_card.json holds the current classroom
 * "question" (open or not, with its right answer) and the "answers" given. Announcements
 * (announcements.json) are listed as type 2 by /school/message/get. The account of a call is
 * found by its bind id or device (AccountArea.accountOfCall).
 */
class MessageArea implements Area {

	private static final String CONTACTS = "contacts";
	private static final String MESSAGES = "messages";
	private static final String QUESTIONS = "answer_card";

	@Override
	public void addRoutes(Map<String, Route> routes) {
		routes.put("/school/student/get", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject student = student(call);
				if (student == null) {
					return Call.reply(-55, "not a student of a school");
				}
				JsonObject r = Call.ok();
				AccountArea.copy(student, r, "name", "class_name", "grades_name", "sch_name", "school_id");
				return r;
			}
		});
		routes.put("/school/contact/student", new Route() {
			@Override
			public Object answer(Call call) {
				return contacts(call, "student");
			}
		});
		routes.put("/school/contact/teacher", new Route() {
			@Override
			public Object answer(Call call) {
				return contacts(call, "teacher");
			}
		});
		routes.put("/school/message/get", new Route() {
			@Override
			public Object answer(Call call) {
				return messages(call);
			}
		});
		routes.put("/school/message/unreadcount", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject student = student(call);
				if (student == null) {
					return Call.reply(-55, "not a student of a school");
				}
				int unread = 0;
				for (JsonObject m : received(call, number(student, "id"))) {
					if (number(m, "read_flag") == 0) {
						unread++;
					}
				}
				JsonObject r = Call.ok();
				r.addProperty("unread_count", String.valueOf(unread));
				return r;
			}
		});
		routes.put("/school/message/read", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject student = student(call);
				if (student == null) {
					return Call.reply(-55, "not a student of a school");
				}
				Set<Integer> ids = ids(call.body.get("id"));
				for (JsonObject m : received(call, number(student, "id"))) {
					if (ids.contains(number(m, "id"))) {
						m.addProperty("read_flag", 1);
					}
				}
				return Call.ok();
			}
		});
		routes.put("/school/message/del", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject student = student(call);
				if (student == null) {
					return Call.reply(-55, "not a student of a school");
				}
				int me = number(student, "id");
				Set<Integer> ids = ids(call.body.get("id"));
				boolean deleted = false;
				synchronized (call.data) {
					for (JsonElement e : call.data.list(MESSAGES, MESSAGES)) {
						JsonObject m = e.getAsJsonObject();
						if (ids.contains(number(m, "id")) && (number(m, "from_id") == me || ids(m.get("to_id")).contains(me))) {
							if (!m.has("deleted_by")) {
								m.add("deleted_by", new JsonArray());
							}
							m.getAsJsonArray("deleted_by").add(me);
							deleted = true;
						}
					}
				}
				return deleted ? Call.ok() : Call.reply(1, "no such message");
			}
		});
		routes.put("/school/message/add", new Route() {
			@Override
			public Object answer(Call call) {
				return add(call);
			}
		});
		routes.put("/upload", new Route() {
			@Override
			public Object answer(Call call) {
				return upload(call);
			}
		});
		routes.put("/school/attachment/download", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject a = call.data.find(MESSAGES, "attachments", "id", call.text("id"));
				if (a == null) {
					return Call.reply(1, "no such attachment");
				}
				return Base64.getDecoder().decode(AccountArea.text(a, "data"));
			}
		});
		routes.put("/school/question/get", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject question = call.data.get(QUESTIONS).getAsJsonObject("question");
				JsonObject r = Call.ok();
				r.addProperty("answer_state", question != null && number(question, "open") == 1 ? 1 : 0);
				if (question != null) {
					JsonObject q = new JsonObject();
					AccountArea.copy(question, q, "id", "title", "page", "type", "answers");
					q.addProperty("status", given(call, question) == null ? 0 : 1);
					r.add("question", q);
				}
				return r;
			}
		});
		routes.put("/school/question/answer", new Route() {
			@Override
			public Object answer(Call call) {
				JsonObject question = call.data.get(QUESTIONS).getAsJsonObject("question");
				if (question == null || number(question, "open") != 1
						|| !AccountArea.text(question, "id").equals(call.text("id"))) {
					return Call.reply(1, "answering is closed");
				}
				if (given(call, question) != null) {
					return Call.reply(1, "already answered");
				}
				JsonObject given = new JsonObject();
				given.addProperty("bind_id", call.text("bind_id"));
				given.addProperty("id", number(question, "id"));
				given.addProperty("answer", call.text("answer"));
				call.data.add(QUESTIONS, "answers", given);
				String right = AccountArea.text(question, "right");
				JsonObject r = Call.ok();
				r.addProperty("result", right.equals(call.text("answer")) ? 1 : 0);
				r.addProperty("answer", right);
				return r;
			}
		});
	}

	/** The school record of the call's account, with its contact id. */
	private static JsonObject student(Call call) {
		JsonObject account = AccountArea.accountOfCall(call);
		return account == null ? null
				: call.data.find(CONTACTS, "students", "user_name", AccountArea.text(account, "user_name"));
	}

	private static Object contacts(Call call, String type) {
		JsonObject student = student(call);
		if (student == null) {
			return Call.reply(-55, "not a student of a school");
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : call.data.list(CONTACTS, CONTACTS)) {
			JsonObject c = e.getAsJsonObject();
			if (AccountArea.text(c, "user_name").equals(AccountArea.text(student, "user_name"))
					&& type.equals(AccountArea.text(c, "type"))) {
				JsonObject item = new JsonObject();
				AccountArea.copy(c, item, "id", "name");
				list.add(item);
			}
		}
		JsonObject r = Call.ok();
		r.add("list", list);
		return r;
	}

	/** The letters sent to contact id me that it has not deleted, newest first. */
	private static List<JsonObject> received(Call call, int me) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject m : letters(call, me)) {
			if (number(m, "status") == 1 && ids(m.get("to_id")).contains(me)) {
				found.add(m);
			}
		}
		return found;
	}

	/** The letters that contact id me has not deleted, newest first. */
	private static List<JsonObject> letters(Call call, int me) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : call.data.list(MESSAGES, MESSAGES)) {
			JsonObject m = e.getAsJsonObject();
			if (!ids(m.get("deleted_by")).contains(me)) {
				found.add(m);
			}
		}
		Collections.sort(found, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int byTime = AccountArea.text(b, "add_time").compareTo(AccountArea.text(a, "add_time"));
				return byTime != 0 ? byTime : number(b, "id") - number(a, "id");
			}
		});
		return found;
	}

	/**
	 * type 1 letters, 2 announcements, 0 both; show_type 1 received, 2 sent (msg_status 0 the
	 * drafts, 1 the sent ones); paged by cur_page (from 1) and page_size.
	 */
	private static Object messages(Call call) {
		JsonObject student = student(call);
		if (student == null) {
			return Call.reply(-55, "not a student of a school");
		}
		int me = number(student, "id");
		int type = call.number("type", 0);
		boolean received = call.number("show_type", 1) == 1;
		int status = call.number("msg_status", 1);
		List<JsonObject> found = new ArrayList<JsonObject>();
		if (type != 2) {
			List<JsonObject> mine = received ? received(call, me) : letters(call, me);
			for (JsonObject m : mine) {
				if (received || (number(m, "from_id") == me && number(m, "status") == status)) {
					found.add(m);
				}
			}
		}
		if (type != 1 && received && status == 1) {
			for (JsonElement e : call.data.list("announcements", "announcements")) {
				JsonObject a = e.getAsJsonObject().deepCopy();
				a.addProperty("type", 2);
				a.add("from_name", a.get("name"));
				if (!a.has("update_time")) {
					a.add("update_time", a.get("add_time"));
				}
				found.add(a);
			}
		}
		int pageSize = Math.max(call.number("page_size", 15), 1);
		int from = Math.max(call.number("cur_page", 1) - 1, 0) * pageSize;
		JsonArray list = new JsonArray();
		for (int i = from; i < found.size() && i < from + pageSize; i++) {
			JsonObject item = found.get(i).deepCopy();
			item.remove("deleted_by");
			list.add(item);
		}
		JsonObject r = Call.ok();
		r.addProperty("record_count", found.size());
		r.add("list", list);
		return r;
	}

	/**
	 * A letter sent (msg_status 1, which needs recipients) or kept as a draft (0). Its
	 * attachments are the uploaded ones under "attachment" and the kept ones under
	 * "attachment_id", each as often as it is listed; the quoted message (history_title,
	 * history_content) follows the text in a paragraph, where the writer splits it off again.
	 */
	private static Object add(Call call) {
		JsonObject student = student(call);
		if (student == null) {
			return Call.reply(-55, "not a student of a school");
		}
		int status = call.number("msg_status", 1);
		JsonArray to = new JsonArray();
		for (Integer id : ids(call.body.get("to_id"))) {
			to.add(id);
		}
		if (status == 1 && to.size() == 0) {
			return Call.reply(1, "no recipient");
		}
		JsonArray attachments = new JsonArray();
		List<Integer> attachIds = ids(call.body.get("attachment"), new ArrayList<Integer>());
		ids(call.body.get("attachment_id"), attachIds);
		for (Integer id : attachIds) {
			JsonObject a = call.data.find(MESSAGES, "attachments", "id", String.valueOf(id));
			if (a != null) {
				JsonObject item = new JsonObject();
				AccountArea.copy(a, item, "id", "name", "path");
				attachments.add(item);
			}
		}
		String content = call.text("content") == null ? "" : call.text("content");
		if (call.text("history_title") != null) {
			content += "<p>" + call.text("history_title") + "<br/>"
					+ (call.text("history_content") == null ? "" : call.text("history_content")) + "</p>";
		}
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JsonObject m = new JsonObject();
		synchronized (call.data) {
			m.addProperty("id", nextId(call.data.list(MESSAGES, MESSAGES)));
			m.addProperty("type", 1);
			m.addProperty("from_id", number(student, "id"));
			m.addProperty("from_name", call.text("from_name") == null ? AccountArea.text(student, "name") : call.text("from_name"));
			m.add("to_id", to);
			m.addProperty("to_name", call.text("to_name"));
			m.addProperty("title", call.text("title"));
			m.addProperty("content", content);
			m.addProperty("add_time", now);
			m.addProperty("update_time", now);
			m.addProperty("status", status);
			m.addProperty("read_flag", 0);
			m.add("attachment", attachments);
			call.data.add(MESSAGES, MESSAGES, m);
		}
		return Call.ok();
	}

	/** A multipart upload: the part with a file name is kept; the answer gives its new id. */
	private static Object upload(Call call) {
		byte[] raw = call.raw;
		// the body starts with the boundary line
		int lineEnd = indexOf(raw, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
		if (lineEnd <= 2 || raw[0] != '-' || raw[1] != '-') {
			return Call.reply(1, "not a multipart upload");
		}
		byte[] boundary = Arrays.copyOfRange(raw, 0, lineEnd);
		int start = indexOf(raw, boundary, 0);
		while (start >= 0) {
			int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(raw, boundary, start + boundary.length);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
			int nameAt = head.indexOf("filename=\"");
			if (nameAt >= 0) {
				String name = head.substring(nameAt + 10, head.indexOf('"', nameAt + 10));
				byte[] file = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
				JsonObject a = new JsonObject();
				synchronized (call.data) {
					int id = nextId(call.data.list(MESSAGES, "attachments"));
					a.addProperty("id", id);
					a.addProperty("name", name);
					a.addProperty("size", file.length);
					a.addProperty("path", "http://127.0.0.1:" + call.server.port() + "/school/attachment/download?id=" + id);
					a.addProperty("data", Base64.getEncoder().encodeToString(file));
					call.data.add(MESSAGES, "attachments", a);
				}
				JsonObject r = Call.ok();
				r.addProperty("id", a.get("id").getAsInt());
				return r;
			}
			start = next;
		}
		return Call.reply(1, "no file in the upload");
	}

	/** The answer the call's device gave to the question, or null. */
	private static JsonObject given(Call call, JsonObject question) {
		for (JsonElement e : call.data.list(QUESTIONS, "answers")) {
			JsonObject a = e.getAsJsonObject();
			if (AccountArea.text(a, "bind_id").equals(call.text("bind_id"))
					&& AccountArea.text(a, "id").equals(AccountArea.text(question, "id"))) {
				return a;
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static int nextId(JsonArray list) {
		int max = 0;
		for (JsonElement e : list) {
			max = Math.max(max, number(e.getAsJsonObject(), "id"));
		}
		return max + 1;
	}

	private static int number(JsonObject o, String key) {
		JsonElement e = o.get(key);
		try {
			return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
		} catch (RuntimeException ex) {
			return 0;
		}
	}

	/** The ids in a number, a JSON array of numbers or a comma-separated text. */
	private static Set<Integer> ids(JsonElement e) {
		return ids(e, new LinkedHashSet<Integer>());
	}

	/** Adds the ids in e to ids, which keeps them as its kind of collection does. */
	private static <C extends Collection<Integer>> C ids(JsonElement e, C ids) {
		if (e == null || e.isJsonNull()) {
			return ids;
		}
		if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) {
				ids(x, ids);
			}
			return ids;
		}
		for (String s : e.getAsString().split(",")) {
			if (!s.trim().isEmpty()) {
				ids.add((int) Double.parseDouble(s.trim()));
			}
		}
		return ids;
	}
}
