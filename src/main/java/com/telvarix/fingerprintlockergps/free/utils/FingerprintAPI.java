/*
 * Sends form-encoded POST requests to one support endpoint. Each request carries a "type" field
 * (info, settings, location, feedback or login) and a fixed "user_type" of FREE. When AppSettings
 * reports no network, or when the request itself throws, the info, settings and location methods
 * keep the message as a JSON object in AppSettings' unsent list. That object uses the same keys as
 * the form fields, so ConnectionChangeReceiver can read it back and call the matching method
 * again. Every send method first rebuilds the shared post and postParams fields, and addUnsended
 * reads postParams, so one instance handles one request at a time.
 */
package com.telvarix.fingerprintlockergps.free.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FingerprintAPI {

    // the support server's address (host[:port]) comes from the system property fingerprint.server
    private String URL = "http://" + System.getProperty("fingerprint.server", "203.0.113.10") + "/FingerprintSupport/api/sendMailApi.php";
    private HttpPost post;
    private HttpClient client;
    /**
     * Holds the fields of the request being sent. addUnsended copies it into the unsent list, so
     * it must be rebuilt before each send and left alone until that send has finished.
     */
    private ArrayList<BasicNameValuePair> postParams;

    public FingerprintAPI() {
        // One client per instance, reused by every send on it; ConnectionChangeReceiver creates a
        // new instance for each queued message.
        client = new DefaultHttpClient();
    }

    /*
       send info email
     */
    public void sendInfo(String email) {
        // When offline, no request is attempted; the same fields go straight into the unsent list
        // in the else branch.
        if (AppSettings.isNetworkConnected()) {
            post = new HttpPost(URL);
            postParams = new ArrayList<BasicNameValuePair>();

            postParams.add(new BasicNameValuePair("mail", email));
            postParams.add(new BasicNameValuePair("type", "info"));
            postParams.add(new BasicNameValuePair("user_type", "FREE"));

            try {
                // UrlEncodedFormEntity can throw UnsupportedEncodingException before any request
                // is made; the outer catch only logs it, so nothing is queued in that case.
                post.setEntity(new UrlEncodedFormEntity(postParams));
                HttpResponse response = null;
                try {
                    // Any IOException here, including ClientProtocolException as a subclass,
                    // queues the message through addUnsended and leaves response null, so the
                    // status check below is skipped.
                    response = client.execute(post);

                } catch (IOException ex) {
                    ex.printStackTrace();
                    addUnsended();
                }
                // A reply other than 200 is neither retried nor queued; only an exception thrown
                // by execute leads to queuing.
                if (response != null && response.getStatusLine().getStatusCode() == 200){  // 200 = "OK" code (the response is ok)
                    // The body is read and discarded; consuming it lets the shared client reuse
                    // its connection for the next request.
                    EntityUtils.toString(response.getEntity()); // Reads the content from the requested site.

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Keys and values match the form fields, e.g. {"mail": ..., "type": "info",
            // "user_type": "FREE"}, which is what ConnectionChangeReceiver reads when it replays
            // an info message.
            JSONObject obj = new JSONObject();
            try {
                obj.put("mail", email);
                obj.put("type", "info");
                obj.put("user_type","FREE");

                AppSettings.s.addUnsendedMessage(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
       send  settings info
     */
    public void sendSettings(String email, String nrVibration, String x, String y, String maxX, String maxY) {
        if (AppSettings.isNetworkConnected()) {
            post = new HttpPost(URL);
            postParams = new ArrayList<BasicNameValuePair>();
            // All values are sent as the given strings. The replay reads them back through the
            // JSON keys nr_vibrations, btn_x, btn_y, max_x and max_y, so the names here, below and
            // in ConnectionChangeReceiver must stay the same.
            postParams.add(new BasicNameValuePair("mail", email));
            postParams.add(new BasicNameValuePair("nr_vibrations", nrVibration));
            postParams.add(new BasicNameValuePair("btn_x", x));
            postParams.add(new BasicNameValuePair("btn_y", y));
            postParams.add(new BasicNameValuePair("max_x", maxX));
            postParams.add(new BasicNameValuePair("max_y", maxY));
            postParams.add(new BasicNameValuePair("type", "settings"));
            postParams.add(new BasicNameValuePair("user_type", "FREE"));
            try {
                post.setEntity(new UrlEncodedFormEntity(postParams));
                HttpResponse response = null;
                try {
                    response = client.execute(post);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    addUnsended();
                }
                if (response != null && response.getStatusLine().getStatusCode() == 200){  // 200 = "OK" code (the response is ok)
                    EntityUtils.toString(response.getEntity()); // Reads the content from the requested site.


                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Same keys as the form fields above, kept in step with the getString calls in
            // ConnectionChangeReceiver.
            JSONObject obj = new JSONObject();
            try {
                obj.put("mail", email);
                obj.put("nr_vibrations", nrVibration);
                obj.put("btn_x", x);
                obj.put("btn_y", y);
                obj.put("max_x", maxX);
                obj.put("max_y", maxY);
                obj.put("type", "settings");
                obj.put("user_type","FREE");

                AppSettings.s.addUnsendedMessage(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
       send location info
     */
    public void sendLocation(String email, String latitude, String longitude, String link) {
        // Follows the same send-or-queue path as sendInfo, with the coordinates and the link as
        // extra fields.
        if (AppSettings.isNetworkConnected()) {
            post = new HttpPost(URL);
            postParams = new ArrayList<BasicNameValuePair>();
            postParams.add(new BasicNameValuePair("mail", email));
            postParams.add(new BasicNameValuePair("latitude", latitude));
            postParams.add(new BasicNameValuePair("longitude", longitude));
            postParams.add(new BasicNameValuePair("link", link));
            postParams.add(new BasicNameValuePair("type", "location"));
            postParams.add(new BasicNameValuePair("user_type", "FREE"));
            try {
                post.setEntity(new UrlEncodedFormEntity(postParams));
                HttpResponse response = null;
                try {
                    response = client.execute(post);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    addUnsended();
                }
                if (response != null && response.getStatusLine().getStatusCode() == 200){  // 200 = "OK" code (the response is ok)
                    EntityUtils.toString(response.getEntity()); // Reads the content from the requested site.


                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject obj = new JSONObject();
            try {
                obj.put("mail", email);
                obj.put("latitude", latitude);
                obj.put("longitude", longitude);
                obj.put("link", link);
                obj.put("type", "location");
                obj.put("user_type", "FREE");

                AppSettings.s.addUnsendedMessage(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*
       keep a message that did not reach the server, to be sent on the next connection
     */
    private void addUnsended() {
        // Rebuilds the JSON from postParams, so it reflects whichever send last set that field.
        // For example, after a failed sendInfo it yields mail, type=info and user_type=FREE.
        JSONObject obj = new JSONObject();
        try {
            for (BasicNameValuePair param : postParams)
                obj.put(param.getName(), param.getValue());
            AppSettings.s.addUnsendedMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
       send feedback
    */
    public void sendFeedback(String email, String feedback, String feedbackIndex) {
        // This method has no else branch, so when offline the feedback is neither sent nor stored.
        if (AppSettings.isNetworkConnected()) {
            post = new HttpPost(URL);
            postParams = new ArrayList<BasicNameValuePair>();
            postParams.add(new BasicNameValuePair("mail", email));
            postParams.add(new BasicNameValuePair("feedback", feedback));
            postParams.add(new BasicNameValuePair("feedback_index", feedbackIndex));
            postParams.add(new BasicNameValuePair("type", "feedback"));
            postParams.add(new BasicNameValuePair("user_type", "FREE"));
            try {
                post.setEntity(new UrlEncodedFormEntity(postParams));
                HttpResponse response = null;
                try {
                    // Only HttpHostConnectException is caught here; other IO failures from execute
                    // go to the outer catches. In every failure case the feedback is only logged,
                    // never queued.
                    response = client.execute(post);
                } catch (HttpHostConnectException ex) {
                    ex.printStackTrace();
                }
                if (response != null && response.getStatusLine().getStatusCode() == 200){  // 200 = "OK" code (the response is ok)

                    EntityUtils.toString(response.getEntity()); // Reads the content from the requested site.

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /*
    send logins number
     */
    public void sendLoginsNR() {
        // Takes the address and the login count from AppSettings instead of from parameters; when
        // offline nothing is sent and the stored count stays as it is.
        if (AppSettings.isNetworkConnected()) {
            post = new HttpPost(URL);
            postParams = new ArrayList<BasicNameValuePair>();
            postParams.add(new BasicNameValuePair("mail", AppSettings.s.getEmail()));
            postParams.add(new BasicNameValuePair("logins", AppSettings.s.getLoginsNR()+""));
            postParams.add(new BasicNameValuePair("type", "login"));
            postParams.add(new BasicNameValuePair("user_type", "FREE"));
            try {
                post.setEntity(new UrlEncodedFormEntity(postParams));
                HttpResponse response = null;
                try {
                    response = client.execute(post);
                } catch (HttpHostConnectException ex) {
                    ex.printStackTrace();
                }
                if (response != null && response.getStatusLine().getStatusCode() == 200){  // 200 = "OK" code (the response is ok)
                    EntityUtils.toString(response.getEntity()); // Reads the content from the requested site.
                    // The counter is cleared only after a 200 reply, so a failed or rejected send
                    // leaves it for the next report. For example, 3 stored logins and a 200 reply
                    // set the counter to 0.
                    AppSettings.s.setLoginsNR(0);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
