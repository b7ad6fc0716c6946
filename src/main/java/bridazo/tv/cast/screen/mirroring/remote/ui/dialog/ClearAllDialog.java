/*
 * Shows a confirmation dialog that the user cannot dismiss by cancelling, and reports which of its
 * two buttons was tapped to a callback. The static show builds it from the clear-all layout. The
 * constructor binds clicks, sets the window to 80% of screen width and 21.25% of display height,
 * and clears the window background. Either button calls the matching callback method and then
 * dismisses the dialog.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.BaseDialog;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.PrefUtils;

public class ClearAllDialog extends BaseDialog {

  public ClearAllCallback callback;

  public ClearAllDialog(BaseDialogBuilder builder, ClearAllCallback callback) {
    super(builder);
    // Clicks are bound on builder.customView, so the layout set on the builder must contain both
    // button ids.
    ButterKnife.bind(this, this.builder.customView);
    Window win = getWindow();
    WindowManager.LayoutParams params = win.getAttributes();
    // For example, a 1080px-wide screen gives 864px, and a 1920px-tall display gives 408px on the
    // next line.
    params.width = (int) (PrefUtils.getScreenWidth(getContext()) * 0.8f);
    params.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.2125f);
    win.setAttributes(params);
    win.setBackgroundDrawableResource(android.R.color.transparent);
    this.callback = callback;
  }

  public static void show(@NonNull Context context, ClearAllCallback callback) {
    BaseDialogBuilder builder = new BaseDialogBuilder(context);
    builder.setLayout(R.layout.dialog_clear_all, false);
    builder.cancelable = false;
    new ClearAllDialog(builder, callback).show();
  }

  @OnClick({R.id.tv_delete, R.id.tv_cancel})
  public void onViewClicked(View view) {
    // Any other id returns before dismiss, so the dialog stays open.
    switch (view.getId()) {
      case R.id.tv_delete:
        callback.onDelete();
        break;
      case R.id.tv_cancel:
        callback.onCancel();
        break;
      default:
        return;
    }
    // The callback runs before the dismissal.
    super.dismiss();
  }

  public interface ClearAllCallback {
    void onDelete();

    void onCancel();
  }
}
