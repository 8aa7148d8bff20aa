// Stand-in for the Basic-for-Android ProgressBar (outside code): horizontal, 0..100.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    @Override
    protected ProgressBar createView(Context context) {
        return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public int getProgress() {
        return getObject().getProgress();
    }

    public void setProgress(int progress) {
        getObject().setProgress(progress);
    }
}
