package unnamed;

import com.bigkoo.pickerview.OptionsPickerView;

import belnodor.gunsound.guntone.Gun_MainActivity;

import java.util.Timer;

/**
 * starts the sleep timer with the duration picked in Gun_MainActivity's list.
 */
public class TimerDialogListener implements OptionsPickerView.OnOptionsSelectListener {

    // minutes of each entry of that list, in its order
    public static final int[] MINUTES = {2, 10, 15, 20, 30, 45, 60, 120, 180, 240, 300};

    public final Gun_MainActivity activity;

    public TimerDialogListener(Gun_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        // Stops the running timer first, so two countdowns never run at once.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        // options1 indexes MINUTES, so it must be 0 to 10; 45 minutes gives 2700 seconds.
        activity.remainingSeconds = MINUTES[options1] * 60;
        activity.countdownTask = activity.new CountdownTask();
        activity.timer = new Timer();
        // First tick after one second, then one every second.
        activity.timer.schedule(activity.countdownTask, 1000, 1000);
    }
}
