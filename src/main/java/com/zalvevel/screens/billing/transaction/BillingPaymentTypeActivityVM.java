/*
 * Holds the payment-type selection as two Boolean LiveData flags that the activity observes. The
 * init step and both click handlers each set one flag true and the other false, so the choice
 * stays exclusive and starts on credit card; getSelectedType turns the flags into a PaymentType.
 */
package com.zalvevel.screens.billing.transaction;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;

public class BillingPaymentTypeActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isCreditCardBtnSelected = new MutableLiveData<>();
    MutableLiveData<Boolean> isCheckBtnSelected = new MutableLiveData<>();

    public MutableLiveData<Boolean> getIsCreditCardBtnSelected() {
        return isCreditCardBtnSelected;
    }

    public MutableLiveData<Boolean> getIsCheckBtnSelected() {
        return isCheckBtnSelected;
    }

    public BillingPaymentTypeActivityVM(Application application) {
        super(application);
        // init runs in the constructor, so credit card is already selected before any observer
        // attaches.
        init();
    }

    private void init(){
        isCreditCardBtnSelected.setValue(true);
        isCheckBtnSelected.setValue(false);
    }

    void onCreditCardBtnClick(){
        isCreditCardBtnSelected.setValue(true);
        isCheckBtnSelected.setValue(false);
    }

    void onCheckBtnClick(){
        isCreditCardBtnSelected.setValue(false);
        isCheckBtnSelected.setValue(true);
    }

    private boolean isCreditCardTypeSelected(){
        // A null value counts as not selected, which avoids an unboxing NullPointerException.
        return isCreditCardBtnSelected.getValue() != null && isCreditCardBtnSelected.getValue();
    }

    private boolean isCheckTypeSelected(){
        return isCheckBtnSelected.getValue() != null && isCheckBtnSelected.getValue();
    }

    PaymentType getSelectedType(){
        // Credit card wins if both flags were true; for example credit false and check true yields
        // CHECK, while both false or null yield NONE.
        if (!isCreditCardTypeSelected() &&
                !isCheckTypeSelected()){
            return PaymentType.NONE;
        } else if (isCreditCardTypeSelected()){
            return PaymentType.CREDIT_CARD;
        } else {
            return PaymentType.CHECK;
        }
    }


    enum PaymentType {
        CREDIT_CARD, CHECK, NONE
    }
}
