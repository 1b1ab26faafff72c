/*
 * Drives a count-up animation on an AmountTextView by reposting message 1 to itself every 20 ms.
 * Each tick shows the view's currentAmount plus an optional random jitter, then advances
 * currentAmount by the view's step. Once currentAmount reaches targetAmount, it shows the exact
 * target and stops reposting. All animation state lives in the view's fields.
 */
package com.peltelin.driver.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

class AmountAnimHandler extends Handler {

    final AmountTextView amountView;
    Random random = new Random();

    // 构造器
    AmountAnimHandler(AmountTextView amountTextView) {
        this.amountView = amountTextView;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {

            if (this.amountView.currentAmount < this.amountView.targetAmount) {
                int inc = 0;
                // Large amounts get a random jitter while counting up
                if (this.amountView.targetAmount >= 200.0f) {
                    int randomValue = this.random.nextInt();

                    // nextInt() can be negative. Only positive draws add jitter, so inc stays in
                    // 0..99 (e.g. 12345 % 100 = 45). The jitter only changes the displayed value,
                    // never currentAmount.
                    if (randomValue > 0) {
                        inc = randomValue % 100;
                    }
                }

                this.amountView.setAmount(this.amountView.currentAmount + inc);
                this.amountView.currentAmount = this.amountView.currentAmount + this.amountView.step;
                this.amountView.animHandler.sendEmptyMessageDelayed(1, 20);
            } else {
                this.amountView.setAmount(this.amountView.targetAmount);
            }
        }
    }


}
