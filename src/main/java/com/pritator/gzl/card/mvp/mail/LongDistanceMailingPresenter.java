/*
 * Relays the view's requests to the model and the model's results back to the view, and adds no
 * logic of its own. The constructor builds the model with this presenter, so the two hold
 * references to each other for as long as either is kept.
 */
package com.pritator.gzl.card.mvp.mail;

import com.pritator.gzl.card.bean.param.mail.GetMailStatusInfoParam;
import com.pritator.gzl.card.bean.param.mail.InsertMailInfoParam;

public class LongDistanceMailingPresenter implements LongDistanceMailingContract.Presenter {
    private LongDistanceMailingContract.View view;
    private LongDistanceMailingModel model;

    public LongDistanceMailingPresenter(LongDistanceMailingContract.View view) {
        this.view = view;
        // Passing this lets the model's request callbacks reach onCallSuccess and onCallFail
        // below.
        model = new LongDistanceMailingModel(this);
    }

    @Override
    public void onCallFail(Throwable e) {
        view.onCallFail(e);
    }

    @Override
    public <T> void onCallSuccess(T t) {
        // The result passes through unchanged; the shown model always delivers a ResultEntity
        // here.
        view.onCallSuccess(t);
    }

    @Override
    public void requestMailApply(GetMailStatusInfoParam params) {
        model.requestMailApply(params);
    }

    @Override
    public void requestMailStatusInfo(GetMailStatusInfoParam params) {
        model.requestMailStatusInfo(params);
    }

    @Override
    public void requestInsertMailInfo(InsertMailInfoParam params) {
        model.requestInsertMailInfo(params);
    }

    @Override
    public void cancelMailApply() {
        model.cancelMailApply();
    }
}
