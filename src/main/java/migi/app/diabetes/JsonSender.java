package migi.app.diabetes;

import android.content.Context;

import com.fenririx.Engine.AppConstants;

import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * ACRA report sender that posts each crash report as one JSON object to the form URI. The keys
 * are the ReportField names (STACK_TRACE, PHONE_MODEL, ...), or the names given in mapping when
 * one is passed. The URI goes through AppConstants.serverUrl, so a setting can point it at a
 * local server.
 */
public class JsonSender implements ReportSender {

	private static final int TIMEOUT = 15000;

	private final String formUri;
	private final Map<ReportField, String> mapping;

	/**
	 * @param formUri where reports are posted
	 * @param mapping names to use for the fields in the JSON, or null for the ReportField names
	 * @param context the application context
	 */
	public JsonSender(String formUri, Map<ReportField, String> mapping, Context context) {
		this.formUri = formUri;
		this.mapping = mapping;
	}

	@Override
	public void send(CrashReportData report) throws ReportSenderException {
		byte[] body;
		try {
			body = toJson(report).toString().getBytes("UTF-8");
		} catch (Exception e) {
			throw new ReportSenderException("Could not build the JSON report", e);
		}

		HttpURLConnection connection = null;
		try {
			URL url = new URL(AppConstants.serverUrl(formUri));
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new ReportSenderException("Crash report was refused: HTTP " + code);
			}
			InputStream in = connection.getInputStream();
			in.close();
		} catch (ReportSenderException e) {
			throw e;
		} catch (Exception e) {
			throw new ReportSenderException("Could not send the crash report to " + formUri, e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private JSONObject toJson(CrashReportData report) throws JSONException {
		JSONObject json = new JSONObject();
		for (Map.Entry<ReportField, String> entry : report.entrySet()) {
			String key = null;
			if (mapping != null) {
				key = mapping.get(entry.getKey());
			}
			if (key == null) {
				key = entry.getKey().name();
			}
			json.put(key, entry.getValue());
		}
		return json;
	}
}
