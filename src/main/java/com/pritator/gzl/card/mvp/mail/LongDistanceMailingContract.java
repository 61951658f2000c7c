/*
 * Groups the three roles of the mailing screen. The View asks the Presenter, the Presenter passes
 * the request to the Model, and the Model reports back through the Presenter's onCallSuccess or
 * onCallFail, which relay it to the View.
 */
package com.pritator.gzl.card.mvp.mail;

import com.pritator.gzl.card.bean.param.mail.GetMailStatusInfoParam;
import com.pritator.gzl.card.bean.param.mail.InsertMailInfoParam;

public interface LongDistanceMailingContract {
    interface View{
        <T> void onCallSuccess(T t);
        void onCallFail(Throwable e);
    }

    /**
     * Description: presenter
     */

    interface Presenter{
        /**
         * The apply request takes the same parameter type as the status query.
         */
        void requestMailApply(GetMailStatusInfoParam params);
        void requestMailStatusInfo(GetMailStatusInfoParam params);
        void requestInsertMailInfo(InsertMailInfoParam params);

        void onCallFail(Throwable e);
        <T> void onCallSuccess(T t);

        /**
         * In the shown Model this cancels only the apply request.
         */
        void cancelMailApply();

    }

    /**
     * Description: model
     */

    interface Model{
        void requestMailApply(GetMailStatusInfoParam params);
        void requestMailStatusInfo(GetMailStatusInfoParam params);
        void requestInsertMailInfo(InsertMailInfoParam params);

        void cancelMailApply();

    }
}
