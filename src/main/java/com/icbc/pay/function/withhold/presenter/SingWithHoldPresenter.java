/*
 * Presenter for the withholding-signing screen. The constructor binds the view and creates a
 * private WithHoldLoader. attestationPasswordStatus, start, stop and showError each pass their
 * arguments and an integer to JniLib1591928092.cV. access$000 and access$100 expose the private
 * view and showError to other classes in the package.
 */
package com.icbc.pay.function.withhold.presenter;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.function.withhold.contract.SingWithHoldContract;
import com.icbc.pay.function.withhold.loader.WithHoldLoader;

public class SingWithHoldPresenter
    implements SingWithHoldContract.Presenter
{

    private SingWithHoldContract.View mView;
    private WithHoldLoader mLoader;
    /**
     * A fixed string naming the contract, so unlike a class-derived tag it does not follow a
     * rename of this class.
     */
    String TAG = "SingWithHoldContract";

    // Accessors used by the natively implemented listener
    static SingWithHoldContract.View access$000(SingWithHoldPresenter presenter)
    {
        return presenter.mView;
    }

    static void access$100(SingWithHoldPresenter presenter, String message)
    {
        presenter.showError(message);
    }

    public SingWithHoldPresenter(SingWithHoldContract.View view)
    {
        mView = view;
        mLoader = new WithHoldLoader();
    }

    @Override
    public void attestationPasswordStatus()
    {
        JniLib1591928092.cV(this, 3406);
    }

    @Override
    public void start()
    {
        JniLib1591928092.cV(this, 3407);
    }

    @Override
    public void stop()
    {
        JniLib1591928092.cV(this, 3408);
    }

    private void showError(String message)
    {
        JniLib1591928092.cV(this, message, 3409);
    }
}
