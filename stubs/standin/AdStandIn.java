package standin;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * STAND-IN for an ad network, which is not rebuilt here: the full-screen ad is a dialog that the
 * user closes, the banner a labelled strip. It shows no real ads and calls no server.
 */
public final class AdStandIn {

  private AdStandIn() {
  }

  /** Shows the ad; onClosed runs once the user has closed it. */
  public static void showInterstitial(Activity activity, Runnable onClosed) {
    QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
        .setTitle("广告")
        .setMessage("广告位（替身）")
        .addAction("关闭", (d, index) -> d.dismiss())
        .create();
    dialog.setOnDismissListener(d -> onClosed.run());
    dialog.show();
  }

  public static void showBanner(FrameLayout container) {
    TextView banner = new TextView(container.getContext());
    banner.setText("广告横幅（替身）");
    banner.setGravity(Gravity.CENTER);
    banner.setTextColor(Color.DKGRAY);
    banner.setBackgroundColor(Color.LTGRAY);
    container.removeAllViews();
    container.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 120));
  }
}
