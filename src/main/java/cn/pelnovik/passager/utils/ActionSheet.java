/*
 * Shows a bottom picker fragment: either one wheel for choosing sex, or three linked province,
 * city and area wheels filled from an asset file. It does not return a view of its own from
 * onCreateView. Instead it attaches a dimmed backdrop and a panel straight onto the activity
 * window's decor view, then animates them out and removes them in onDestroyView. Builder packs the
 * choice type and the touch-outside flag into arguments and adds the fragment in a back-stack
 * transaction. Dismissing pops that entry, which runs onDestroyView and hands the selected values
 * to the listener. Scroll listeners disable OK while a wheel moves and refill the dependent wheels
 * once it stops.
 */
package cn.pelnovik.passager.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import cn.pelnovik.passager.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class ActionSheet extends Fragment implements View.OnClickListener,
		View.OnTouchListener {
	
	/**
	 * Argument key for the flag onClick checks when the backdrop is tapped; Builder defaults it to
	 * false.
	 */
	private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
	/**
	 * Argument key for the choice type; getChoiceType reads it back, so the fragment must be
	 * created with arguments, as Builder does.
	 */
	private static final String TYPE = "choice_type";
	// sex 1 address 2
	public static final int TYPE_SEX = 1;
	public static final int TYPE_ADDRESS = 2;
	/**
	 * Fixed id given to the backdrop so onClick can tell it apart from the OK button.
	 */
	private static final int BG_VIEW_ID = 10;
	/**
	 * Also used as the delay before the views are removed, so the 300 ms fade finishes after the
	 * 200 ms slide.
	 */
	private static final int ALPHA_DURATION = 300;
	private static final int TRANSLATE_DURATION = 200;

	private ActionSheetListener actionSheetListener;

	/**
	 * True while not showing; show and dismiss check it so repeated calls do nothing.
	 */
	private boolean mDismissed = true;

	/**
	 * Stays true unless OK is pressed, so closing by backdrop or back key reports a cancel to the
	 * listener.
	 */
	private boolean isCancel = true; // 是否取消了

	/** 省，市，区三个选项WheelView */
	private WheelView provinceWheelView, cityWheelView, areaWheelView;

	private String[] sexArray = { "男", "女" };
	/**
	 * Each wheel index is used to look up one of these arrays, so an array must be replaced
	 * together with its wheel's adapter.
	 */
	private String[] provinceArray;
	private String[] cityArray; // 市的名称列表
	private String[] areaArray; // 区的名称列表

	private Map<String, Integer> provinceMap;
	private Map<String, Integer> cityMap;
	private Map<String, Integer> areaMap;
	/**
	 * Assigned only in address mode; if the asset cannot be opened, the exception is printed and
	 * this stays null.
	 */
	private AreaUtils areaUtils = null;

	/** 省级ArrayWheelAdapter适配器 */
	private ProviceCityAreaAdapter provinceAdapter;
	/** 市级ArrayWheelAdapter适配器 */
	private ProviceCityAreaAdapter cityAdapter;
	/** 区级ArrayWheelAdapter适配器 */
	private ProviceCityAreaAdapter areaAdapter;
	private View panel;
	private View bg;

	private ViewGroup viewGroup;

	private Button btn_ok;

	/**
	 * Activity saved in onAttach; used to inflate views, build adapters and reach the window's
	 * decor view.
	 */
	private Activity context;

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle savedInstanceState) {
		panel = LayoutInflater.from(context).inflate(
				R.layout.frg_action_sheet_address, null, false);
		bg = new View(context);
		bg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Alpha 136 of 255 gives roughly 53% black over the activity.
		bg.setBackgroundColor(Color.argb(136, 0, 0, 0));
		bg.setId(BG_VIEW_ID);
		// The click listener makes the backdrop consume taps so they do not reach views below.
		// Tapping it closes the sheet only when cancel-on-touch-outside was set.
		bg.setOnClickListener(this);
		btn_ok = (Button) panel.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		// Marks the sheet as showing even when the view is created without a call to show.
		mDismissed = false;
		// 直接挂到窗口的DecorView上显示
		this.viewGroup = (ViewGroup) context.getWindow().getDecorView();
		this.viewGroup.addView(bg);
		this.viewGroup.addView(panel);
		bg.startAnimation(createAlphaInAnimation());
		panel.startAnimation(createTranslationInAnimation());
		init();
		// The default Fragment implementation returns null, so the fragment itself holds no view
		// and the decor view children carry the UI.
		return super.onCreateView(inflater, viewGroup, savedInstanceState);
	}

	private void init() {
		provinceWheelView = (WheelView) panel.findViewById(R.id.provice);
		cityWheelView = (WheelView) panel.findViewById(R.id.city);
		areaWheelView = (WheelView) panel.findViewById(R.id.area);
		initData();
	}

	/**
	 * In sex mode only the middle wheel is shown. In address mode the lists fill in order:
	 * provinces, then cities of the first province, then areas of that province's first city. Each
	 * level is looked up by the name at index 0 of the level above, so an empty list would make
	 * that index lookup throw.
	 */
	public void initData() {
		if (getChoiceType() == TYPE_SEX) {
			provinceWheelView.setVisibility(View.GONE);
			areaWheelView.setVisibility(View.GONE);
			cityAdapter = new ProviceCityAreaAdapter(context, sexArray, 0);
			cityWheelView.setViewAdapter(cityAdapter);
			cityWheelView.setCurrentItem(0);
			cityWheelView.addScrollingListener(cityScrollListener);
		} else {
			try {
				InputStream inputStream = getResources().getAssets()
						.open("area.txt");
				areaUtils = new AreaUtils(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 初始化省数据
			initProviceMap();
			// 初始化省wheelView
			provinceAdapter = new ProviceCityAreaAdapter(context, provinceArray,
					0);
			provinceWheelView.setViewAdapter(provinceAdapter);
			provinceWheelView.setCurrentItem(0);
			provinceWheelView.addScrollingListener(privinceScrollListener);

			// 初始化城市数据
			String provinceStr = provinceArray[0];
			int proviceId = provinceMap.get(provinceStr);
			initCityMap(provinceStr);
			cityAdapter = new ProviceCityAreaAdapter(context, cityArray, 0);
			cityWheelView.setViewAdapter(cityAdapter);
			cityWheelView.setCurrentItem(0);
			cityWheelView.addScrollingListener(cityScrollListener);
			// 初始化区域数据
			String cityStr = cityArray[0];
			int citeId = cityMap.get(cityStr);
			initAreaMap(provinceStr, cityStr);
			areaAdapter = new ProviceCityAreaAdapter(context, areaArray, 0);
			areaWheelView.setViewAdapter(areaAdapter);
			areaWheelView.setCurrentItem(0);
		}
	}

	/**
	 * 初始化省地区
	 */
	public void initProviceMap() {
		provinceMap = AreaUtils.getProvince();
		// Wheel order follows the key iteration order of the map that AreaUtils returns.
		provinceArray = provinceMap.keySet().toArray(
				new String[provinceMap.size()]);
	}

	/**
	 * 初始化市地区
	 */
	public void initCityMap(String province) {
		cityMap = AreaUtils.getCity(province);
		cityArray = cityMap.keySet().toArray(new String[cityMap.size()]);
	}

	/**
	 * 初始化区地区
	 */
	public void initAreaMap(String province, String city) {
		areaMap = AreaUtils.getArea(province, city);
		areaArray = areaMap.keySet().toArray(new String[areaMap.size()]);
	}

	// 联动
	OnWheelScrollListener cityScrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
			// OK is disabled so a choice cannot be confirmed while the dependent wheels still show
			// the old lists.
			btn_ok.setClickable(false);
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			btn_ok.setClickable(true);
			if (getChoiceType() == TYPE_SEX) {
				areaAdapter = new ProviceCityAreaAdapter(context, sexArray, 0);
				areaWheelView.setViewAdapter(areaAdapter);
				areaWheelView.setCurrentItem(0);
			} else {
				String provinceStr = provinceArray[provinceWheelView
						.getCurrentItem()];
				String cityStr = cityArray[cityWheelView.getCurrentItem()];
				// 初始化区数据
				initAreaMap(provinceStr, cityStr);

				areaAdapter = new ProviceCityAreaAdapter(context, areaArray, 0);
				areaWheelView.setViewAdapter(areaAdapter);
				areaWheelView.setCurrentItem(0);
			}

		}
	};

	/**
	 * A finished province scroll reloads cities, sets the city wheel to index 0, then loads the
	 * areas of that first city and sets the area wheel to index 0.
	 */
	OnWheelScrollListener privinceScrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
			btn_ok.setClickable(false);
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			btn_ok.setClickable(true);
			// 获取省的索引
			int curProvinceId = wheel.getCurrentItem();
			// 获取省名
			String provinceStr = provinceArray[curProvinceId];
			// 获取省id
			int proid = provinceMap.get(provinceStr);
			// 初始化市数据
			if (provinceStr.endsWith("市")) {
				initCityMap(provinceStr);
			} else {
				initCityMap(provinceStr);
			}
			cityAdapter = new ProviceCityAreaAdapter(context, cityArray, 0);
			cityWheelView.setViewAdapter(cityAdapter);
			cityWheelView.setCurrentItem(0);

			String cityStr = cityArray[0];
			int cityid1 = cityMap.get(cityStr);
			if (provinceStr.endsWith("市")) {
				initAreaMap(provinceStr, cityStr);
			} else {
				initAreaMap(provinceStr, cityStr);
			}
			areaAdapter = new ProviceCityAreaAdapter(context, areaArray, 0);
			areaWheelView.setViewAdapter(areaAdapter);
			areaWheelView.setCurrentItem(0);

		}
	};

	@Override
	public void onDestroyView() {
		// Both out animations use fillAfter, so the views stay hidden once they finish, until the
		// delayed removal takes them off the decor view.
		panel.startAnimation(createTranslationOutAnimation());
		bg.startAnimation(createAlphaOutAnimation());
		panel.postDelayed(new Runnable() {
			@Override
			public void run() {
				viewGroup.removeView(bg);
				viewGroup.removeView(panel);
			}
		}, ALPHA_DURATION);

		// The result is read from the wheel positions at the moment the view is destroyed.
		// Example: province P ending in 市 with area A gives the choice "P 市辖区 A" and the list [P,
		// 市辖区, A]. Any other province uses the selected city name in the middle.
		if (actionSheetListener != null) {
			if (getChoiceType() == TYPE_SEX) {
				actionSheetListener.onDismiss(this, getChoiceType(), sexArray[cityWheelView.getCurrentItem()], null,
						isCancel);
			} else {
				List<String> addressList = new ArrayList<String>();
				StringBuilder sb = new StringBuilder();
				sb.append(provinceArray[provinceWheelView.getCurrentItem()])
						.append(" ");
				addressList
						.add(provinceArray[provinceWheelView.getCurrentItem()]);
				if (provinceArray[provinceWheelView.getCurrentItem()]
						.endsWith("市")) {
					sb.append("市辖区").append(" ");
					addressList.add("市辖区");
				} else {
					sb.append(cityArray[cityWheelView.getCurrentItem()])
							.append(" ");
					addressList.add(cityArray[cityWheelView.getCurrentItem()]);
				}
				sb.append(areaArray[areaWheelView.getCurrentItem()]);
				addressList.add(areaArray[areaWheelView.getCurrentItem()]);
				actionSheetListener.onDismiss(this, getChoiceType(),
						sb.toString(), addressList, isCancel);
			}
		}
		super.onDestroyView();
	}

	/**
	 * Slides the panel up from one panel height below its place to its final position.
	 */
	private Animation createTranslationInAnimation() {
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0, // fromX
				TranslateAnimation.RELATIVE_TO_SELF, 0, // toX
				TranslateAnimation.RELATIVE_TO_SELF, 1, // fromY
				TranslateAnimation.RELATIVE_TO_SELF, 0 // toY
		);
		anim.setDuration(TRANSLATE_DURATION);
		return anim;
	}

	private Animation createAlphaInAnimation() {
		AlphaAnimation anim = new AlphaAnimation(0, 1);
		anim.setDuration(ALPHA_DURATION);
		return anim;
	}

	private Animation createTranslationOutAnimation() {
		TranslateAnimation anim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0, // fromX
				TranslateAnimation.RELATIVE_TO_SELF, 0, // toX
				TranslateAnimation.RELATIVE_TO_SELF, 0, // fromY
				TranslateAnimation.RELATIVE_TO_SELF, 1 // toY
		);
		anim.setDuration(TRANSLATE_DURATION);
		anim.setFillAfter(true);
		return anim;
	}

	private Animation createAlphaOutAnimation() {
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(ALPHA_DURATION);
		anim.setFillAfter(true);
		return anim;
	}

	/**
	 * Any value other than TYPE_SEX, including the 0 that getInt returns when the key is absent,
	 * takes the address path.
	 */
	private int getChoiceType() {
		return getArguments().getInt(TYPE);
	}

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(context, fragmentManager);
	}

	/**
	 * The fragment is added with no container. Its back-stack entry lets the back key pop it,
	 * which reports with isCancel still true.
	 */
	public void show(FragmentManager manager, String tag) {
		if (!mDismissed) {
			return;
		}
		mDismissed = false;
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.addToBackStack(null);
		ft.commit();
	}

	/**
	 * Pops the back-stack entry and also commits a removal. The mDismissed guard keeps a second
	 * call from popping another entry.
	 */
	public void dismiss() {
		if (mDismissed) {
			return;
		}
		mDismissed = true;
		getFragmentManager().popBackStack();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.remove(this);
		ft.commit();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the touch is not consumed.
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			// Cleared before dismiss so that onDismiss sees a confirmed choice.
			isCancel = false;
			dismiss();
		} else if (v.getId() == BG_VIEW_ID
				&& getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
			dismiss();
		}
	}

	public void setActionSheetListener(ActionSheetListener actionSheetListener) {
		this.actionSheetListener = actionSheetListener;
	}

	/**
	 * 省市区适配器
	 * 
	 */
	public class ProviceCityAreaAdapter extends ArrayWheelAdapter<String> {
		// 当前索引
		private int currentItem;
		// 当前值
		private int currentValue;

		public ProviceCityAreaAdapter(Context context, String[] items,
				int currentValue) {
			super(context, items);
			this.currentValue = currentValue;
		}

		public void setCurrentValue(int currentValue) {
			this.currentValue = currentValue;
		}

		/**
		 * Sets a sans-serif typeface on every item label after the base styling is applied.
		 */
		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Records the index last rendered; this is not necessarily the item the wheel has
			// selected.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}

	/**
	 * Defaults are tag "actionSheet", sex type and no cancel on touch outside.
	 */
	public static class Builder {
		private ActionSheetListener listener;
		private boolean cancelableOnTouchOutside;
		private Context context;
		private FragmentManager fragmentManager;
		private String tag = "actionSheet";
		private int type = ActionSheet.TYPE_SEX;

		public Builder(Context context, FragmentManager fragmentManager) {
			this.context = context;
			this.fragmentManager = fragmentManager;
		}

		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			this.cancelableOnTouchOutside = cancelable;
			return this;
		}
		
		public Builder setChoiceType(int type) {
			this.type = type;
			return this;
		}

		/**
		 * The keys written here are the same ones getChoiceType and onClick read.
		 */
		public Bundle prepareArguments() {
			Bundle bundle = new Bundle();
			bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE,
					cancelableOnTouchOutside);
			bundle.putInt(TYPE, type);
			return bundle;
		}

		public ActionSheet show() {
			// The type and the touch-outside flag travel in the arguments, while the listener is
			// only stored in a field on this instance.
			ActionSheet actionSheet = (ActionSheet) Fragment.instantiate(
					context, ActionSheet.class.getName(), prepareArguments());
			actionSheet.setActionSheetListener(listener);
			actionSheet.show(fragmentManager, tag);
			return actionSheet;
		}
	}

	/**
	 * onDismiss receives the type, the display string, the address parts (null in sex mode) and
	 * whether the sheet closed without OK.
	 */
	public interface ActionSheetListener {
		public void onDismiss(ActionSheet actionSheet, int type,
				String choice, List<String> addressList, boolean isCancel);

		public void scrollIng(ActionSheet actionSheet, String choice);
	}
}
