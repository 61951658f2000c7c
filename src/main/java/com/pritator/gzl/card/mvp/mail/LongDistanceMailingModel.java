/*
 * Sends the three mailing requests through the shared OkGoManager singleton, each to its own path,
 * and asks for a ResultEntity in reply. Every outcome goes to the presenter's onCallSuccess or
 * onCallFail, so all three requests report through the same two callbacks. The receiver cannot
 * tell from the callback alone which request finished. Only the apply request has a cancel.
 */
package com.pritator.gzl.card.mvp.mail;

import com.pritator.gzl.base.listener.OkGoRequestCallback;
import com.pritator.gzl.base.utils.OkGoManager;
import com.pritator.gzl.card.bean.mail.ResultEntity;
import com.pritator.gzl.card.bean.param.mail.GetMailStatusInfoParam;
import com.pritator.gzl.card.bean.param.mail.InsertMailInfoParam;

public class LongDistanceMailingModel implements LongDistanceMailingContract.Model{
    /**
     * Set once in the constructor and used by every request callback, so it must not be null when
     * a request is sent.
     */
    private LongDistanceMailingPresenter longDistanceMailingPresenter;

    public LongDistanceMailingModel(LongDistanceMailingPresenter longDistanceMailingPresenter) {
        this.longDistanceMailingPresenter = longDistanceMailingPresenter;
    }

    @Override
    public void requestMailApply(GetMailStatusInfoParam params) {
        // The same path string is passed to myCancelTag in cancelMailApply, so change both
        // together.
        OkGoManager.Companion.getInstance().okGoRequestManage("/sisp/iface/cssp/mailApply", params, ResultEntity.class, new OkGoRequestCallback<ResultEntity>() {
            @Override
            public void onError(Throwable t) {
                longDistanceMailingPresenter.onCallFail(t);
            }

            @Override
            public void onSuccess(ResultEntity data) {
                longDistanceMailingPresenter.onCallSuccess(data);
            }
        });
    }

    @Override
    public void requestMailStatusInfo(GetMailStatusInfoParam params) {
        // The status query reports through the same success and failure callbacks as the apply
        // request.
        OkGoManager.Companion.getInstance().okGoRequestManage("/sisp/iface/cssp/getMailStatusInfo", params, ResultEntity.class, new OkGoRequestCallback<ResultEntity>() {
            @Override
            public void onError(Throwable t) {
                longDistanceMailingPresenter.onCallFail(t);
            }

            @Override
            public void onSuccess(ResultEntity data) {
                longDistanceMailingPresenter.onCallSuccess(data);
            }
        });
    }

    @Override
    public void requestInsertMailInfo(InsertMailInfoParam params) {
        // The insert request also ends in the shared callbacks, and its result arrives as a
        // ResultEntity.
        OkGoManager.Companion.getInstance().okGoRequestManage("/sisp/iface/cssp/insertMailInfo", params, ResultEntity.class, new OkGoRequestCallback<ResultEntity>() {
            @Override
            public void onError(Throwable t) {
                longDistanceMailingPresenter.onCallFail(t);
            }

            @Override
            public void onSuccess(ResultEntity data) {
                longDistanceMailingPresenter.onCallSuccess(data);
            }
        });
    }

    @Override
    public void cancelMailApply() {
        // Passes the apply path only, so status and insert requests already in flight are not
        // cancelled by this call.
        OkGoManager.Companion.getInstance().myCancelTag("/sisp/iface/cssp/mailApply");
    }
}
