/*
 * Runs the charter booking form. On start it loads the charter types from the server and applies
 * the first one, which in turn loads the car types for that charter name and applies the first of
 * those, filling in the price and remarks. Addresses arrive as EventBus events from the address
 * picker, and the start time comes from a date picker. All choices build up in one CharteredModel
 * that is saved across recreation. A separate request checks for unfinished orders and may show a
 * dialog that closes the screen. Submitting checks the model field by field and passes it to
 * CheckTaxiCharteredActivity.
 */
package cn.pelnovik.passager.activity.chartered;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.Html5CostAndLoseAndScoreActivity;
import cn.pelnovik.passager.activity.SelectAddressActivity;
import cn.pelnovik.passager.activity.chartered.model.CharteredCarModel;
import cn.pelnovik.passager.activity.chartered.model.CharteredLimitModel;
import cn.pelnovik.passager.activity.chartered.model.CharteredModel;
import cn.pelnovik.passager.activity.chartered.model.CharteredTypeModel;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.event.AddressSelectModel;
import cn.pelnovik.passager.myitinerary.MyItineratyActivity;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.widgets.DateSelect;
import cn.pelnovik.passager.widgets.ItemSelect;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;
import com.vise.log.ViseLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TaxiCharteredActivity extends BaseActivity {

  /**
   * The handlers below read and write these views; initViews calls ButterKnife.bind before it
   * touches any of them.
   */
  TextView tvStartAddress;
  TextView tvEndAddress;
  TextView tvChartered;
  TextView tvStartTime;
  TextView tvCarType;
  TextView etContacts;
  TextView tvPrice;
  TextView tvRemarks;
  TextView tvAgree;
  TextView tvSubmit;
  CardView cvRemark;
  LinearLayout llChartered;
  ImageView ivAgree;
  /**
   * The one list picker open at a time, shared by the charter-type and car-type choices; opening
   * either choice first dismisses a picker that is still showing.
   */
  private ItemSelect itemSelect;
  /**
   * Parallel lists: entry i of the name list is the cartypename of entry i of the item list, and
   * both are cleared and refilled together on each successful response.
   */
  private ArrayList<CharteredTypeModel> charteredTypeItemList = new ArrayList<>();
  private ArrayList<String> charteredTypeNameList = new ArrayList<>();
  private ArrayList<CharteredCarModel> carTypeItemList = new ArrayList<>();
  private ArrayList<String> carTypeNameList = new ArrayList<>();
  /**
   * Collects every choice on the form; it is what gets saved to the bundle and what submit passes
   * on.
   */
  private CharteredModel mModel = new CharteredModel();

  @Override
  public int getLayout() {
    return R.layout.activity_taxi_chartered;
  }

  /**
   * The type extra is read back in getData as mModel.userType, with 0 if it is absent.
   */
  public static void start(Context context, int type) {
    Intent intent = new Intent(context, TaxiCharteredActivity.class);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    ButterKnife.bind(this);
    // With sticky registration the most recent sticky AddressSelectModel is also delivered at
    // once, and onEventMainThread handles it like a fresh pick; onDestroy undoes the registration.
    EventBus.getDefault().registerSticky(this);


    tb_tv.setText(getResources().getString(R.string.taxi_chartered_title));
    // Restores the saved model, but the lines below always reset its agreement flag, url, start
    // time, area code and phone.
    if (savedInstanceState != null) {
      if (savedInstanceState.getParcelable("model") != null) {
        mModel = savedInstanceState.getParcelable("model");
      }
    }
    cvRemark.setVisibility(View.GONE);
    mModel.isAgree = true;
    ivAgree.setImageResource(R.mipmap.selected_s);
    // Wraps the text in an HTML underline tag so the agreement text reads as a link.
    tvAgree.setText(Html.fromHtml("<u>" + getString(R.string.taxi_chartered_text_agree2) + "</u>"));
    mModel.url = MyApp.getConfig().charterAgreementUrl;
    // This DateSelect has no listener and is never shown; it only supplies a default start time,
    // so the time field is never blank on first display.
    DateSelect dateSelect = new DateSelect(this, null);
    mModel.startTime = dateSelect.getDate(DateSelect.TYPE_CHARTERED).getFirstTime(DateSelect.TYPE_DATE_FLIGHT_AFTER_MINUTE);
    tvStartTime.setText(mModel.startTime);

    mModel.areaCode = UserInfo.getInstance(this).getPhoneAreaCode();
    mModel.passengerPhone = UserInfo.getInstance(this).getPhone();
  }

  @Override
  public void getData(Bundle savedInstanceState) {
    super.getData(savedInstanceState);
    mModel.userType = getIntent().getIntExtra("type", 0);

    // These calls start requests that run in parallel. The charter-type response goes on to
    // trigger the car-type request, so car types are never loaded here directly.
    getCharteredType();
    getTaxiCharteredLimit();
  }

  /**
   * Dispatches on the clicked view's id. In the address cases, the first argument 0 or 1 matches
   * the type values that onEventMainThread treats as start and end. The last argument 1 matches
   * the only getFrom value it accepts.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_start_address: {
        SelectAddressActivity.start(this, 0, 1);
        break;
      }
      case R.id.tv_end_address: {
        SelectAddressActivity.start(this, 1, 1);
        break;
      }
      case R.id.iv_agree: {
        if (mModel.isAgree) {
          mModel.isAgree = false;
          ivAgree.setImageResource(R.mipmap.selected_n);
        } else {
          mModel.isAgree = true;
          ivAgree.setImageResource(R.mipmap.selected_s);
        }
        break;
      }
      case R.id.tv_agree: {
        Html5CostAndLoseAndScoreActivity.intentActivity(this, isEmpty(mModel.url),
            getResources().getString(R.string.main_top_rules));
        break;
      }
      case R.id.ll_chartered: {
        // Dismissing first keeps a single picker on screen when the user switches between the
        // charter and car choices.
        if (itemSelect != null && itemSelect.isShowing()) {
          itemSelect.dismiss();
        }

        // The picker opens only after a successful charter-type load has filled the lists; before
        // that, the click does nothing.
        if (charteredTypeItemList != null
            && charteredTypeNameList != null
            && charteredTypeItemList.size() > 0) {
          itemSelect = new ItemSelect<>(this, charteredTypeItemList, charteredTypeNameList,
              new ItemSelect.DateSelecterListener<CharteredTypeModel>() {
                @Override
                public void onSelect(CharteredTypeModel model, String name) {
                  changeChartered(model);
                }
              }).show();
        }
        break;
      }
      case R.id.tv_car_type: {
        if (itemSelect != null && itemSelect.isShowing()) {
          itemSelect.dismiss();
        }
        if (carTypeItemList != null
            && carTypeNameList != null
            && carTypeItemList.size() > 0) {
          itemSelect = new ItemSelect<>(this, carTypeItemList, carTypeNameList,
              new ItemSelect.DateSelecterListener<CharteredCarModel>() {
                @Override
                public void onSelect(CharteredCarModel model, String name) {
                  changeCarType(model);
                }
              }).show();
        }
        break;
      }
      case R.id.tv_start_time: {
        DateSelect dateSelect = new DateSelect(this, new DateSelect.DateSelecterListener() {
          @Override
          public void dateSelect(String weekDay, String year, String hour, String min, boolean is_ReservationTypeDate) {
            // The model stores the picked day and time as year followed by hour and minute, for
            // example "2 10:05"-style text; weekDay and the reservation flag are ignored.
            mModel.startTime = year + " " + hour + ":" + min;
            tvStartTime.setText(mModel.startTime);
          }
        });
        dateSelect.getDate(DateSelect.TYPE_CHARTERED).show();
        break;
      }
      case R.id.tv_submit: {
        // The contact name has no change listener, so it is copied from the text field only at
        // submit time.
        mModel.passengerName = etContacts.getText().toString();
        // The checks run in order, and the first one that fails shows its toast and stops the
        // submit, so the user sees only one problem at a time.
        if (TextUtils.isEmpty(mModel.charteredName)) {
          showToast(getString(R.string.taxi_chartered_hint_time));
          return;
        }
        // A latitude or longitude of exactly 0 counts as unset, so an address typed without a
        // position never passes.
        if (TextUtils.isEmpty(mModel.startAddress)
            || (mModel.startLatitude == 0)
            || (mModel.startLongitude == 0)) {
          showToast(getString(R.string.taxi_chartered_hint_start_address));
          return;
        }
        if (TextUtils.isEmpty(mModel.endAddress)
            || (mModel.endLatitude == 0)
            || (mModel.endLongitude == 0)) {
          showToast(getString(R.string.taxi_chartered_hint_end_address));
          return;
        }
        if (TextUtils.isEmpty(mModel.startTime)) {
          showToast(getString(R.string.taxi_chartered_hint_start_time));
          return;
        }
        if (TextUtils.isEmpty(mModel.passengerName)) {
          showToast(getString(R.string.taxi_chartered_hint_contacts));
          return;
        }
        if (TextUtils.isEmpty(mModel.carTypeName)) {
          showToast(getString(R.string.taxi_chartered_hint_car_type));
          return;
        }
        if (!mModel.isAgree) {
          showToast(getString(R.string.taxi_chartered_hint_agree));
          return;
        }
        // The whole model is passed to the check screen; this activity stays open underneath.
        CheckTaxiCharteredActivity.start(this, mModel);
      }
      default:
        break;
    }
  }

  /**
   * Shows the unfinished-order count in a different colour between two text parts. When isOver is
   * true, the dialog has one button that closes this screen. Otherwise it has two buttons: the
   * left one opens the itinerary list and closes this screen, and the right one has no listener,
   * so the user stays.
   */
  private void showUnfinishOrderDialog(boolean isOver, int unfinishCount) {
    if (isOver) {
      NormalDialog.show(this, R.mipmap.dialog_warning, "",
          Html.fromHtml(
              "<font color='#666666'>" + getString(R.string.taxi_chartered_dialog_text_unfinish1)
                  + "</font><font color='#FB3030'>" + unfinishCount
                  + "</font><font color='#666666'>"
                  + getString(R.string.taxi_chartered_dialog_text_unfinish3) + "</font>"),
          getString(R.string.taxi_chartered_dialog_btn), new NormalDialog.onDialogListenr() {
            @Override
            public void onClickListener() {
              finish();
            }
          });
    } else {
      NormalDialog.show(this, R.mipmap.dialog_warning, "",
          Html.fromHtml(
              "<font color='#666666'>" + getString(R.string.taxi_chartered_dialog_text_unfinish1)
                  + "</font><font color='#FB3030'>" + unfinishCount
                  + "</font><font color='#666666'>"
                  + getString(R.string.taxi_chartered_dialog_text_unfinish2) + "</font>"),
          getString(R.string.taxi_chartered_dialog_btn_left), new NormalDialog.onDialogListenr() {
            @Override
            public void onClickListener() {
              startActivity(new Intent(TaxiCharteredActivity.this, MyItineratyActivity.class));
              finish();
            }
          }, getString(R.string.taxi_chartered_dialog_btn_right), null, 1);
    }
  }

  /**
   * Changing the charter type always triggers a new car-type request, so the car, price and
   * remarks follow the new charter once that request succeeds.
   */
  private void changeChartered(CharteredTypeModel charteredModel) {
    mModel.charteredModel = charteredModel;
    mModel.charteredName = charteredModel.cartypename;
    tvChartered.setText(mModel.charteredName);

    getCarTypeInfo(mModel.charteredName);
  }

  /**
   * Copies the car's name, description and amount into the model. An empty description becomes an
   * empty string and hides the remarks card, and a non-empty one shows it.
   */
  private void changeCarType(CharteredCarModel carTypeModel) {
    mModel.carTypeModel = carTypeModel;
    mModel.carTypeName = carTypeModel.cartypename;
    tvCarType.setText(isEmpty(mModel.carTypeName));
    mModel.remarks = carTypeModel.describe;
    if (TextUtils.isEmpty(mModel.remarks)) {
      mModel.remarks = "";
      tvRemarks.setText(mModel.remarks);
      cvRemark.setVisibility(View.GONE);
    } else {
      tvRemarks.setText(mModel.remarks);
      cvRemark.setVisibility(View.VISIBLE);
    }
    mModel.price = isEmpty(carTypeModel.amount);
    tvPrice.setText(mModel.price);
  }

  /**
   * EventBus calls this on the main thread by its method name. Only events with from == 1 are
   * handled, and type 0 sets the start address while type 1 sets the end. A pick whose latitude or
   * longitude is 0 is dropped, and the previous address and coordinates stay in place.
   */
  public void onEventMainThread(AddressSelectModel entity) {
    if (1 == entity.getFrom()) {
      ViseLog.d(entity);
      if (entity.getType() == 0) {
        String address = entity.getAddress();
        address = Tools.s2t(address, this);
        address = delCity(address);
        if (entity.getLatitude() != 0 && entity.getLongitude() != 0) {
          mModel.startAddress = address;
          tvStartAddress.setText(address);
          mModel.startLatitude = entity.getLatitude();
          mModel.startLongitude = entity.getLongitude();
        }
      } else if (entity.getType() == 1) {
        String address = entity.getAddress();
        address = Tools.s2t(address, this);
        address = delCity(address);
        if (entity.getLatitude() != 0 && entity.getLongitude() != 0) {
          mModel.endAddress = address;
          tvEndAddress.setText(address);
          mModel.endLatitude = entity.getLatitude();
          mModel.endLongitude = entity.getLongitude();
        }
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the whole model; initViews reads it back under the same "model" key.
    outState.putParcelable("model", mModel);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
  }

  private void getTaxiCharteredLimit() {
    // A TreeMap keeps the request parameters in key order.
    Map<String, String> map = new TreeMap<>();
    map.put("token", UserInfo.getInstance(this).getToken());
    map.put("phone", UserInfo.getInstance(this).getPhone());
    String tipInfo = Api.getTipInfo(Constant.charteredcarlimit, map);

    VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(tipInfo, new Response.Listener<String>() {

      @Override
      public void onResponse(String response) {
        XLog.xml(response);
        CharteredLimitModel model = PullParse.getXmlObject(response, CharteredLimitModel.class);
        // A null parse result is ignored with no message. If result is 0, isover == 1 forces the
        // closing dialog, and otherwise any positive count shows the optional dialog; for example,
        // isover 0 with 2 unfinished orders gives the two-button dialog.
        if (model != null) {
          if (model.result == 0) {
            if (model.isover == 1) {
              showUnfinishOrderDialog(true, model.unfinishorders);
            } else if (model.unfinishorders > 0) {
              showUnfinishOrderDialog(false, model.unfinishorders);
            }
          } else {
            showErrorToast(model.message);
          }
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        showErrorToast(R.string.badnetwork);
      }
    }, null);
  }

  private void getCharteredType() {
    // The loading dialog is dismissed in both callbacks, before the response is parsed or after
    // the error toast.
    showLoadDialog();
    Map<String, String> map = new TreeMap<>();
    map.put("token", UserInfo.getInstance(this).getToken());
    String tipInfo = Api.getTipInfo(Constant.charteredcartype, map);

    VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(tipInfo, new Response.Listener<String>() {

      @Override
      public void onResponse(String response) {
        XLog.xml(response);
        dismissLoadDialog();
        DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
        if (model == null) {
          return;
        }
        if (model.result == 0) {
          List<CharteredTypeModel> models = PullParse.getXmlList(response, CharteredTypeModel.class, "cartype");
          // An empty or missing list leaves the previous choices and the model unchanged.
          if (models != null && models.size() > 0) {
            // The first type is applied before the lists are refilled. Its car-type request is
            // only queued at this point, so the order does not affect the lists.
            changeChartered(models.get(0));
            charteredTypeItemList.clear();
            charteredTypeNameList.clear();
            for (CharteredTypeModel m : models) {
              charteredTypeItemList.add(m);
              charteredTypeNameList.add(m.cartypename);
            }
          }
        } else {
          showToast(model.message);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        showErrorToast(R.string.badnetwork);
        dismissLoadDialog();
      }
    }, null);
  }

  /**
   * Called each time a charter type is applied, so a quick second change can start a second
   * request; each response rebuilds the car lists from scratch.
   */
  private void getCarTypeInfo(String charterName) {
    showLoadDialog();
    Map<String, String> map = new TreeMap<>();
    map.put("token", UserInfo.getInstance(this).getToken());
    map.put("chartername", charterName);
    String tipInfo = Api.getTipInfo(Constant.findByCharterName, map);

    VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(tipInfo, new Response.Listener<String>() {

      @Override
      public void onResponse(String response) {
        XLog.xml(response);
        dismissLoadDialog();
        DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
        if (model == null) {
          return;
        }
        if (model.result == 0) {
          List<CharteredCarModel> models = PullParse.getXmlList(response, CharteredCarModel.class, "cartype");
          if (models != null && models.size() > 0) {
            carTypeItemList.clear();
            carTypeNameList.clear();
            for (CharteredCarModel m : models) {
              carTypeItemList.add(m);
              carTypeNameList.add(m.cartypename);
            }

            // The first car is applied after the lists are rebuilt, so the price and remarks
            // always match the newly loaded list.
            changeCarType(carTypeItemList.get(0));
          }
        } else {
          showToast(model.message);
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        showErrorToast(R.string.badnetwork);
        dismissLoadDialog();
      }
    }, null);
  }
}
