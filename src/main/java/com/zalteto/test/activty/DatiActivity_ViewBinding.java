/*
 * Connects DatiActivity to its inflated layout. The constructor looks up every @BindView field's
 * view by id under source and assigns it. It also wires the confirm, tvPre and tvNext views to
 * onViewClick. The required lookups fail at once if an id is missing or has the wrong type, so the
 * layout must contain all of them.
 */
package com.zalteto.test.activty;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalteto.test.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DatiActivity_ViewBinding implements Unbinder {
  public DatiActivity_ViewBinding(final DatiActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.cbA = Utils.findRequiredViewAsType(source, R.id.cbA, "field 'cbA'", CheckBox.class);
    target.cbB = Utils.findRequiredViewAsType(source, R.id.cbB, "field 'cbB'", CheckBox.class);
    target.cbC = Utils.findRequiredViewAsType(source, R.id.cbC, "field 'cbC'", CheckBox.class);
    target.cbD = Utils.findRequiredViewAsType(source, R.id.cbD, "field 'cbD'", CheckBox.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvJieda = Utils.findRequiredViewAsType(source, R.id.tvJieda, "field 'tvJieda'", TextView.class);
    View view;
    // Confirm is both a field and a click source, so it is looked up once as a View and then cast;
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    // DebouncingOnClickListener drops clicks that follow too closely on one another, so a double
    // tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layoutJieda = Utils.findRequiredView(source, R.id.layoutJieda, "field 'layoutJieda'");
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // tvPre and tvNext have no fields, so only their click listeners are set.
    view = Utils.findRequiredView(source, R.id.tvPre, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Nothing is cleared here; the activity keeps its view references and listeners after unbinding.
   */
  @Override
  public void unbind() {
  }
}
