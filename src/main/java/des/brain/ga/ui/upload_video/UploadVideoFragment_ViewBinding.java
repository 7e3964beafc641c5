/*
 * Looks up each required view in the fragment's layout and assigns it to the matching
 * UploadVideoFragment field. It attaches debounced click listeners that call the fragment's
 * handlers for the example video, the two video pickers, the card panel buttons, cancelling and
 * confirming payment, uploading and going home. Views that carry a listener are also kept in this
 * object's own fields so unbind() can detach them later. unbind() nulls every fragment field and
 * listener view, and throws if it is called twice.
 */
package des.brain.ga.ui.upload_video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;
import com.yash.tongaonkar.multiselectspinner.MultiSelectSpinner;

import des.brain.ga.R;

/**
 * Binds UploadVideoFragment's fields and click handlers to its layout; unbind() reverses this.
 */
public class UploadVideoFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind(); a null target marks the bindings as
   * cleared.
   */
  private UploadVideoFragment target;

  /**
   * These fields exist only so unbind() can remove the click listeners; views bound only to fields
   * need no such reference here.
   */
  private View viewExampleView;
  private View choseVideo1View;
  private View choseVideo2View;
  private View cancelCardBtnView;
  private View addNewCardBtnView;
  private View cancelPaymentView;
  private View createCardBtnView;
  private View launchHomeActivityView;
  private View uploadVideoView;
  private View confirmPaymentView;

  public UploadVideoFragment_ViewBinding(final UploadVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so every fragment field is non-null once construction returns.
    target.saveCardCB = Utils.findRequiredViewAsType(source, R.id.saveCardCB, "field 'saveCardCB'", CheckBox.class);
    target.cardNameET = Utils.findRequiredViewAsType(source, R.id.cardNameET, "field 'cardNameET'", EditText.class);
    // The id and the field name differ here (bg_loading_v and bgLoadingRV); the string passed
    // names the field and is used in the error message if the lookup fails.
    target.bgLoadingRV = Utils.findRequiredViewAsType(source, R.id.bg_loading_v, "field 'bgLoadingRV'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.headerTV = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerTV'", TextView.class);
    target.mainTetcherImgIV = Utils.findRequiredViewAsType(source, R.id.mainTetcherImg, "field 'mainTetcherImgIV'", ImageView.class);
    target.infAboutSendVideoTV = Utils.findRequiredViewAsType(source, R.id.infAboutSendVideo, "field 'infAboutSendVideoTV'", TextView.class);
    // A view that is both a field and a click target is found once untyped and then cast for the
    // field, so the field and the listener share the same view instance.
    view = Utils.findRequiredView(source, R.id.view_example, "field 'view_exampleBTN' and method 'viewIntroduceVideo'");
    target.view_exampleBTN = Utils.castView(view, R.id.view_example, "field 'view_exampleBTN'", TextView.class);
    viewExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewIntroduceVideo();
      }
    });
    target.mainTetcherInfoTV = Utils.findRequiredViewAsType(source, R.id.mainTetcherInfo, "field 'mainTetcherInfoTV'", TextView.class);
    target.descibeTV = Utils.findRequiredViewAsType(source, R.id.descibe, "field 'descibeTV'", TextView.class);
    target.commentET = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentET'", EditText.class);
    target.peoplesTV = Utils.findRequiredViewAsType(source, R.id.peoples, "field 'peoplesTV'", TextView.class);
    target.textPeopleEmptyTV = Utils.findRequiredViewAsType(source, R.id.textPeopleEmpty, "field 'textPeopleEmptyTV'", TextView.class);
    target.multiSelectSpinner = Utils.findRequiredViewAsType(source, R.id.optionSpinner, "field 'multiSelectSpinner'", MultiSelectSpinner.class);
    // Each of the two video pickers calls its own handler, so the handler method, not an argument,
    // tells which picker was tapped.
    view = Utils.findRequiredView(source, R.id.chose_video1, "field 'chose_videoTV1' and method 'chose_video_btn1'");
    target.chose_videoTV1 = Utils.castView(view, R.id.chose_video1, "field 'chose_videoTV1'", TextView.class);
    choseVideo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chose_video_btn1();
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_video2, "field 'chose_videoTV2' and method 'chose_video_btn2'");
    target.chose_videoTV2 = Utils.castView(view, R.id.chose_video2, "field 'chose_videoTV2'", TextView.class);
    choseVideo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chose_video_btn2();
      }
    });
    // The views from progressBg through cardRV are fields only, and none of them gets a click
    // listener in this binding.
    target.progressBg = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBg'", RelativeLayout.class);
    target.procentsTV = Utils.findRequiredViewAsType(source, R.id.procentsTV, "field 'procentsTV'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.Bar1, "field 'bar'", ProgressBar.class);
    target.paymentBg = Utils.findRequiredViewAsType(source, R.id.paymentBg, "field 'paymentBg'", RelativeLayout.class);
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'cardInputWidget'", CardInputWidget.class);
    target.addCardPanelRL = Utils.findRequiredViewAsType(source, R.id.addCardPanel, "field 'addCardPanelRL'", RelativeLayout.class);
    target.cardRV = Utils.findRequiredViewAsType(source, R.id.cardRV, "field 'cardRV'", RecyclerView.class);
    // From here on, views are bound only for their clicks. The fragment has no field for them, so
    // the view reference lives only in this binding.
    view = Utils.findRequiredView(source, R.id.cancelCardBtn, "method 'cancelAddNewCardAction'");
    cancelCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelAddNewCardAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.addNewCardBtn, "method 'addNewCardBtn'");
    addNewCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewCardBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelPayment, "method 'cancelPayment'");
    cancelPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.createCardBtn, "method 'createNewCard'");
    createCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewCard();
      }
    });
    // The id launchHomeActivity calls launchHomeAction. Handler names differ from view ids, so
    // find a handler by the method named in the description string.
    view = Utils.findRequiredView(source, R.id.launchHomeActivity, "method 'launchHomeAction'");
    launchHomeActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchHomeAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadVideo, "method 'uploadVideo'");
    uploadVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadVideo();
      }
    });
    // This is the last listener attached. If any earlier required lookup throws, construction
    // stops and no later listener is attached.
    view = Utils.findRequiredView(source, R.id.confirmPayment, "method 'confirmPaymentPlayer'");
    confirmPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPaymentPlayer();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local so the fragment's fields can still be nulled after the binding
    // itself is marked cleared.
    UploadVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means a second unbind() throws before it can call setOnClickListener on
    // a view that was already nulled.
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds the old view tree.
    target.saveCardCB = null;
    target.cardNameET = null;
    target.bgLoadingRV = null;
    target.nestedScrollView = null;
    target.headerTV = null;
    target.mainTetcherImgIV = null;
    target.infAboutSendVideoTV = null;
    target.view_exampleBTN = null;
    target.mainTetcherInfoTV = null;
    target.descibeTV = null;
    target.commentET = null;
    target.peoplesTV = null;
    target.textPeopleEmptyTV = null;
    target.multiSelectSpinner = null;
    target.chose_videoTV1 = null;
    target.chose_videoTV2 = null;
    target.progressBg = null;
    target.procentsTV = null;
    target.bar = null;
    target.paymentBg = null;
    target.cardInputWidget = null;
    target.addCardPanelRL = null;
    target.cardRV = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // keeps a reference to the fragment.
    viewExampleView.setOnClickListener(null);
    viewExampleView = null;
    choseVideo1View.setOnClickListener(null);
    choseVideo1View = null;
    choseVideo2View.setOnClickListener(null);
    choseVideo2View = null;
    cancelCardBtnView.setOnClickListener(null);
    cancelCardBtnView = null;
    addNewCardBtnView.setOnClickListener(null);
    addNewCardBtnView = null;
    cancelPaymentView.setOnClickListener(null);
    cancelPaymentView = null;
    createCardBtnView.setOnClickListener(null);
    createCardBtnView = null;
    launchHomeActivityView.setOnClickListener(null);
    launchHomeActivityView = null;
    uploadVideoView.setOnClickListener(null);
    uploadVideoView = null;
    confirmPaymentView.setOnClickListener(null);
    confirmPaymentView = null;
  }
}
