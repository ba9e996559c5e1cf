/*
 * Handles screen-off, screen-on and boot broadcasts while the lock setting is active, deciding
 * whether to start LockScreenActivity. Screen-off records the time and starts the lock unless
 * MyService.callState is set. Screen-on measures how long the screen was off and compares it with
 * the timeout chosen in AppSettings; it then locks again, honours a one-shot force-lock flag, or
 * finishes the lock activity. Timing only works when the same receiver instance gets both
 * broadcasts, because the start time is kept in an instance field.
 */
package reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telvarix.fingerprintlockergps.free.activities.LockScreenActivity;
import com.telvarix.fingerprintlockergps.free.utils.AppSettings;
import com.telvarix.fingerprintlockergps.free.utils.MyService;

public class LockScreenReceiver extends BroadcastReceiver {

    /**
     * Set by screenOFF. On an instance that has not seen a screen-off it is 0, so passedTime
     * becomes the current epoch milliseconds and exceeds any timeout.
     */
    private long startTimeCounting;
    private long passedTime;
    /**
     * Starts at 0 and keeps its previous value when the setting is not 1 to 5.
     */
    private long timeout;
    /**
     * Written in this class but never read here.
     */
    public boolean wasScreenOn;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // AppSettings.s is static and can still be null when the process has just started for this
        // broadcast.
        if (AppSettings.s == null) {
            new AppSettings(context);
        }

        if (AppSettings.s.getLockActive()) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                screenOFF(context);
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                screenON(context);
            } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                bootCompleted(context);
            }
        }
    }

    private void screenON(Context context) {
        wasScreenOn = true;
        System.out.println("Screennn     ON");
        long end = System.currentTimeMillis();
        // For example, a screen that comes back on 45000 ms after screenOFF gives passedTime
        // 45000.
        passedTime = end - startTimeCounting;
        Log.w("time", String.valueOf(passedTime));
        if (!MyService.callState) {
            if (AppSettings.s.getAlarm()) {
                System.out.println("Alarm is ON");
            } else {
                // Settings 1 to 5 map to 30 s, 1 min, 5 min, 10 min and 15 min, in milliseconds.
                if (AppSettings.s.getTimeout() == 1) {
                    timeout = 30000;
                } else if (AppSettings.s.getTimeout() == 2) {
                    timeout = 60 * 1000;
                } else if (AppSettings.s.getTimeout() == 3) {
                    timeout = 1000 * 60 * 5;
                } else if (AppSettings.s.getTimeout() == 4) {
                    timeout = 1000 * 60 * 10;
                } else if (AppSettings.s.getTimeout() == 5) {
                    timeout = 1000 * 60 * 15;
                }

                // With setting 2 and passedTime 45000, 45000 < 60000, so the else branch runs.
                // With a timeout of 0, every passedTime qualifies and the lock is shown.
                if (passedTime >= timeout) {
                    System.out.println("LockScreen Lounched");
                    Intent lockIntent = new Intent(context, LockScreenActivity.class);
                    // The activity is started only when it is not already active; otherwise
                    // nothing is started.
                    if (LockScreenActivity.isActive != true) {
                        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(lockIntent);
                        System.out.println("LockScreen NEW_TASK");
                    } else {
                        lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        System.out.println("LockScreen CLEAR_TOP");
                    }
                } else {
                    // Within the timeout, a pending force lock still shows the lock once;
                    // otherwise shouldKill is set and the lock activity is closed.
                    if (AppSettings.s.getTimeout() != 0) {
                        System.out.println("ForceLock " + AppSettings.s.getForceLock());
                        if (AppSettings.s.getForceLock()) {
                            System.out.println("LockScreen Lounched");
                            Intent lockIntent = new Intent(context, LockScreenActivity.class);
                            if (!LockScreenActivity.isActive) {
                                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(lockIntent);
                                System.out.println("LockScreen NEW_TASK");

                            } else {
                                lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                System.out.println("LockScreen CLEAR_TOP");
                            }
                            // One-shot flag: clearing it means the next screen-on within the
                            // timeout does not lock again.
                            AppSettings.s.setForceLock(false);
                        } else {
                            AppSettings.s.setShouldKill(true);
                            System.out.println("KILLLLLL");
                            try {
                                // mInstance is null when no lock activity exists; the resulting
                                // NullPointerException is swallowed.
                                LockScreenActivity.mInstance.finish();
                            } catch (NullPointerException e) {

                            }
                        }
                    }
                }
            }
        }
    }

    private void screenOFF(Context context) {
        // A pending force lock is also consumed at screen-off.
        if (AppSettings.s.getForceLock()) {
            System.out.println("LockScreen Lounched");
            Intent lockIntent = new Intent(context, LockScreenActivity.class);
            if(LockScreenActivity.isActive){
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                System.out.println("LockScreen CLEAR_TOP");

            }else{
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockIntent);
                System.out.println("LockScreen NEW_TASK");
            }
            AppSettings.s.setForceLock(false);
        }
        // Marks the start of the off period that screenON measures.
        startTimeCounting = System.currentTimeMillis();
        wasScreenOn = false;
        System.out.println("Screen  is OFF");
        // While MyService.callState is set, no lock screen is started here.
        if (!MyService.callState) {
            System.out.println("LockScreen Lounched");
            Intent lockIntent = new Intent(context, LockScreenActivity.class);
            if (LockScreenActivity.isActive) {
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                System.out.println("LockScreen CLEAR_TOP");

            } else {
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockIntent);
                System.out.println("LockScreen NEW_TASK");
            }
        }
    }


    /**
     * Reached only while the lock setting is active; it then starts the lock after boot with no
     * further checks.
     */
    private void bootCompleted(Context context) {
        System.out.println("LockScreen Lounched");
        Intent lockIntent = new Intent(context, LockScreenActivity.class);
        // NEW_TASK is required when starting an activity from a receiver's non-Activity context.
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(lockIntent);
        System.out.println("LockScreen NEW_TASK");
    }
}
