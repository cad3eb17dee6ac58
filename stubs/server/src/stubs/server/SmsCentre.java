package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Stand-in for the operator's SMS centre, which can't be had: the SMS that the backend stand-in
 * sends (verify codes) wait here until the host that plays the phone takes them and hands each to
 * the app as an SMS_RECEIVED broadcast. There is one phone here, so every SMS goes to it, whatever
 * number it was sent to. Each message is one array of GSM 03.40 SMS-DELIVER PDUs in UCS-2, up to
 * 70 characters each, as the "pdus" extra of that broadcast carries them.
 */
public class SmsCentre {

	/** The number the stand-in's SMS come from. */
	public static final String SENDER = "10690000";

	private final List<String[]> waiting = new ArrayList<String[]>();

	public synchronized void send(String phone, String text) {
		waiting.add(new String[] { phone, text });
	}

	/** The messages sent since the last call: for each, its number, text and PDUs. */
	public synchronized List<Object[]> take() {
		List<Object[]> out = new ArrayList<Object[]>();
		for (String[] m : waiting) {
			String text = m[1] == null ? "" : m[1];
			out.add(new Object[] { m[0], text, pdus(SENDER, text) });
		}
		waiting.clear();
		return out;
	}

	/** The SMS-DELIVER PDUs of a text from a number, up to 70 characters each. */
	public static byte[][] pdus(String sender, String text) {
		List<byte[]> pdus = new ArrayList<byte[]>();
		for (int i = 0; i < Math.max(1, text.length()); i += 70) {
			pdus.add(pdu(sender, text.substring(Math.min(i, text.length()), Math.min(i + 70, text.length()))));
		}
		return pdus.toArray(new byte[0][]);
	}

	/** One SMS-DELIVER PDU from the sender without service centre address, text in UCS-2. */
	static byte[] pdu(String sender, String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x00); // no service centre address
		out.write(0x04); // SMS-DELIVER, no more messages
		out.write(sender.length());
		out.write(0x81); // national numbering
		writeSemiOctets(out, sender);
		out.write(0x00); // protocol identifier
		out.write(0x08); // UCS-2
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
		writeSemiOctets(out, String.format("%02d%02d%02d%02d%02d%02d32", now.get(Calendar.YEAR) % 100,
				now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
				now.get(Calendar.MINUTE), now.get(Calendar.SECOND))); // +8 hours = 32 quarters
		byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
		out.write(ud.length);
		out.write(ud, 0, ud.length);
		return out.toByteArray();
	}

	/** Digits as swapped semi-octets, an odd count padded with F. */
	private static void writeSemiOctets(ByteArrayOutputStream out, String digits) {
		for (int i = 0; i < digits.length(); i += 2) {
			int low = digits.charAt(i) - '0';
			int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0x0f;
			out.write((high << 4) | low);
		}
	}
}
