package macao.taxi.passager;

import com.ixmeto.sdk.TFBPayEntrtyActivity;

/**
 * Payment result entry point; all handling is inherited from the SDK's activity.
 **/
public class TFBPayResultActivity extends TFBPayEntrtyActivity {
}
