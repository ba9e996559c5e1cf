/*
 * Resends the messages FingerprintAPI stored while offline, whenever this receiver fires and the
 * network is available. The work runs in an AsyncTask background thread because the sends make
 * blocking network calls.
 */
package reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.telvarix.fingerprintlockergps.free.utils.FingerprintAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Built from the broadcast's context before the static AppSettings calls that follow.
        new AppSettings(context);
        if (AppSettings.isNetworkConnected()) {

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {

                        // A null result fails on length() and lands in the NullPointerException
                        // handler below, which ends this pass after logging.
                        JSONArray array = AppSettings.s.getUnsendedMessages();

                        if (array.length() > 0) {
                            // cleared first, so that a message whose sending fails again is kept
                            AppSettings.s.clearUnsendedMails();
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    JSONObject obj = array.getJSONObject(i);

                                    // matches with a plain word works as an exact whole-string
                                    // comparison; only info and settings entries are dispatched.
                                    if (obj.getString("type").matches("info")) {
                                        // A new FingerprintAPI per entry keeps each request's
                                        // postParams separate; if execute throws, that entry is
                                        // queued again.
                                        new FingerprintAPI().sendInfo(obj.getString("mail"));
                                    } else if (obj.getString("type").matches("settings")) {
                                        new FingerprintAPI().sendSettings(obj.getString("mail"), obj.getString("nr_vibrations")
                                                , obj.getString("btn_x"), obj.getString("btn_y"), obj.getString("max_x"), obj.getString("max_y"));
                                    }
                                } catch (JSONException e) {
                                    // A malformed entry is skipped and the loop goes on with the
                                    // next one.
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }.execute();
        }
    }
}
