/*
 * A read-only snapshot of wallet figures with getters only. Every amount and the exchange rate are
 * primitive doubles, so absent values read as 0.0. preAccountBindCardId stays a plain string and
 * is not resolved against bindCardList here.
 */
package com.calverio.freeback.model.data;

import java.util.List;

/**
 * The user's wallet: balances, account type, exchange rate and bound cards.
 */
public class MyWallet {
    private String userName;
    private String accountType;
    private double balance;
    private double disposable;
    private double payinBalance;
    private double exchangeRate;
    private String preAccountBindCardId;
    private List<BindCard> bindCardList;

    public String getUserName() {
        return userName;
    }

    public String getAccountType() {
        return accountType;
    }

    public double getBalance() {
        return balance;
    }

    public double getDisposable() {
        return disposable;
    }

    public double getPayinBalance() {
        return payinBalance;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getPreAccountBindCardId() {
        return preAccountBindCardId;
    }

    /**
     * Returns the held list itself, which may be null.
     * SelectPaymentChannelsDialogFragment.showWithCards accepts such a null and treats it as
     * empty.
     */
    public List<BindCard> getBindCardList() {
        return bindCardList;
    }
}
