/*
 * MVP contract. The View, built on BaseView, offers three-month and half-year data loads. The
 * Presenter adds start and end date picks, a view refresh, generic getData requests and tag
 * cancellation.
 */
package com.pritator.gzl.insurance.mvp.person;

import com.pritator.gzl.insurance.mvp.person.base.BaseView;

public interface BaseInsuranceContract {

    interface View extends BaseView {
        void getThreeMonthData();

        void getHalfAYearData();
    }

    interface Presenter {

        void getThreeMonthData();
        void getHalfAYearData();
        void showStartTimePick();
        void showEndTimePick();
        void updateView();

        <T> void getData(Object o, String url, final Class<T> clazz);

        <T> void getData(String o, String url, final Class<T> clazz);


        void cancelTAG(String tag);
    }
}
