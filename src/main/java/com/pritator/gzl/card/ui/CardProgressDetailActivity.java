/*
 * Displays one card-progress record that arrives as a serializable intent extra: header text
 * fields filled from the record, and a vertical timeline of eight stage rows in a RecyclerView.
 * initView binds the views, writes the header fields, attaches the adapter and then calls
 * initdata, which needs data already set. initdata first derives two failure flags, then appends
 * rows in a fixed order, each stage giving either a filled row or a gray placeholder from
 * addlistnull. bankList is shared with the adapter from construction, so rows appended to it are
 * what the list shows.
 */
package com.pritator.gzl.card.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritator.gzl.base.base.BaseActivity;
import com.pritator.gzl.base.utils.AESUtil;
import com.pritator.gzl.base.utils.JavaStringTool;
import com.pritator.gzl.base.widget.TitleBar;
import com.pritator.gzl.card.R;
import com.pritator.gzl.card.adapter.CardProgressAdapter;
import com.pritator.gzl.card.bean.CardProgressEntity;
import com.pritator.gzl.card.bean.CardScheduleEntity;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CardProgressDetailActivity extends BaseActivity {

    private TextView tv_name;
    private TextView tv_identity_card;
    private TextView tv_card_affiliated_bank;
    private TextView tv_card_collar_card_network;
    private TextView tv_card_collar_card_network_phone;
    private TextView tv_card_collar_card_network_address;
    private TextView tv_card_collar_card_failure_cause;
    private TextView tv_card_collar_card_failure_solutions;
    private RelativeLayout rel_failure_cause;
    private RelativeLayout rel_failure_solutions;

    private RecyclerView rv_bank_list;
    /**
     * The record from the launching screen; every later step dereferences it without a null check,
     * so the intent must carry "filter_select_data". CardScheduleQueryActivity starts this screen
     * only when it has a non-null record.
     */
    private CardScheduleEntity.InfoDetail data;
    /**
     * Timeline rows in display order; the same list instance is handed to the adapter below, and
     * initdata appends exactly eight rows to it.
     */
    private List<CardProgressEntity> bankList = new ArrayList<>();
    private CardProgressAdapter adapter = new CardProgressAdapter(bankList);
    NestedScrollView mScrollView;
    // 是否开户银行失败
    boolean flag_bank_failure = false;
    // 是否成卡失败
    boolean flag_card_failure = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_progress_detail;
    }

    private LinearLayout lin_message;

    @Override
    public void setTitleBar(TitleBar titleBar) {
        super.setTitleBar(titleBar);
        titleBar.setTitle(R.string.card_schedule_query);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before the try block and initdata, which both read data; getSerializableExtra
        // returns null when the extra is absent.
        data = (CardScheduleEntity.InfoDetail) getIntent().getSerializableExtra("filter_select_data");
        lin_message = (LinearLayout) findViewById(R.id.lin_message);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_identity_card = (TextView) findViewById(R.id.tv_identity_card);
        tv_card_affiliated_bank = (TextView) findViewById(R.id.tv_card_affiliated_bank);
        tv_card_collar_card_network = (TextView) findViewById(R.id.tv_card_collar_card_network);
        tv_card_collar_card_network_phone = (TextView) findViewById(R.id.tv_card_collar_card_network_phone);
        tv_card_collar_card_network_address = (TextView) findViewById(R.id.tv_card_collar_card_network_address);
        tv_card_collar_card_failure_cause = (TextView) findViewById(R.id.tv_card_collar_card_failure_cause);
        tv_card_collar_card_failure_solutions = (TextView) findViewById(R.id.tv_card_collar_card_failure_solutions);
        rel_failure_cause = (RelativeLayout) findViewById(R.id.rel_failure_cause);
        rel_failure_solutions = (RelativeLayout) findViewById(R.id.rel_failure_solutions);
        rv_bank_list = (RecyclerView) findViewById(R.id.rv_bank_list);
        mScrollView = (NestedScrollView) findViewById(R.id.mScrollView);
        // Both values are AES-decrypted before display. Any of the seven caught cipher exceptions
        // is only printed, leaving that field with its layout text while the rest of the screen
        // still fills; if the first decrypt succeeds and the second fails, only tv_name is
        // updated. The + "" turns a null decrypt result into the text "null".
        try {
            tv_name.setText(JavaStringTool.replaceName(AESUtil.decrypt(data.getAAC003()) + ""));
            tv_identity_card.setText(JavaStringTool.replaceIdNum(AESUtil.decrypt(data.getAAC002()) + ""));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }


        // TextUtils.isEmpty is true for null as well as "", so setText never receives null here.
        tv_card_affiliated_bank.setText(TextUtils.isEmpty(data.getAAE008()) ? "" : data.getAAE008());
        tv_card_collar_card_network.setText(TextUtils.isEmpty(data.getAAE008B()) ? "" : data.getAAE008B());
        tv_card_collar_card_network_phone.setText(TextUtils.isEmpty(data.getTelephone()) ? "" : data.getTelephone());
        // The phone text is still written, but the view is hidden, so it is never displayed.
        tv_card_collar_card_network_phone.setVisibility(View.GONE);
        tv_card_collar_card_network_address.setText(TextUtils.isEmpty(data.getCITYSENDADDR()) ? "" : data.getCITYSENDADDR());


        rv_bank_list.setLayoutManager(new LinearLayoutManager(this));
        rv_bank_list.setAdapter(adapter);
        // Runs after the adapter is attached; it fills bankList and notifies the adapter itself.
        initdata();
    }

    /**
     * Reveals the two failure panels and fills them from REMARKS and SolveWay. Called from either
     * failure branch in initdata; when both stages failed it runs twice with the same content.
     */
    private void showError() {
        rel_failure_cause.setVisibility(View.VISIBLE);
        rel_failure_solutions.setVisibility(View.VISIBLE);
        tv_card_collar_card_failure_cause.setText(TextUtils.isEmpty(data.getREMARKS()) ? "" : data.getREMARKS());
        tv_card_collar_card_failure_solutions.setText(TextUtils.isEmpty(data.getSolveWay()) ? "" : data.getSolveWay());
    }

    /**
     * Builds the timeline. The two flags are computed first because the BANKTIME0 and INSURETIME
     * rows, added before their finish rows, choose a red or blue lower line from them. A failed
     * stage is marked by a finish time whose first two characters parse to a negative integer; its
     * finish row is then red with a gray line below.
     */
    private void initdata() {
        if (!TextUtils.isEmpty(data.getBANKFINISHTIME0())) {
            // 判断是否开户银行失败
            if (Integer.valueOf(data.getBANKFINISHTIME0().substring(0, 2)) < 0) {
                flag_bank_failure = true;
            } else {
                flag_bank_failure = false;
            }
        }
        if (!TextUtils.isEmpty(data.getINSUREFINISHTIME())) {
            // 判断是否卡片制作失败
            if (Integer.valueOf(data.getINSUREFINISHTIME().substring(0, 2)) < 0) {
                flag_card_failure = true;
            } else {
                flag_card_failure = false;
            }
        }
        // Rows follow a fixed order keyed on APPLYTIME, BANKTIME0, BANKFINISHTIME0, INSURETIME,
        // INSUREFINISHTIME, PROVINCETIME, CITYTIME and GETTIME. Each empty time yields a gray
        // placeholder from addlistnull, so the list always holds one row per stage.
        if (!TextUtils.isEmpty(data.getAPPLYTIME())) {
            CardProgressEntity cardProgressEntity = new CardProgressEntity();
            cardProgressEntity.setProgressname(data.getAAB301() + getResources().getString(R.string.card_schedule_query_info));
            cardProgressEntity.setTime(data.getAPPLYTIME() + " (市级)");
            cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_blue));
            cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            bankList.add(cardProgressEntity);
        } else {
            addlistnull(data.getAAB301() + getResources().getString(R.string.card_schedule_query_info));
        }
        if (!TextUtils.isEmpty(data.getBANKTIME0())) {
            CardProgressEntity cardProgressEntity = new CardProgressEntity();
            cardProgressEntity.setProgressname(getResources().getString(R.string.card_schedule_query_BankOpenAccount));
            cardProgressEntity.setTime(data.getBANKTIME0() + " (省级)");
            cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_blue));
            cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            // A failed bank result makes the line leading down from this row red, so it joins the
            // red failure row appended next.
            if (flag_bank_failure) {
                cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_red_line));
            } else {
                cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            }
            bankList.add(cardProgressEntity);
        } else {
            addlistnull(getResources().getString(R.string.card_schedule_query_BankOpenAccount));
        }

        if (!TextUtils.isEmpty(data.getBANKFINISHTIME0())) {
            CardProgressEntity cardProgressEntity = new CardProgressEntity();
            if (flag_bank_failure) {
                cardProgressEntity.setProgressname(getResources().getString(R.string.card_schedule_query_BankOpenAccounts_fail));
                // Drops the leading minus: a stored "-3..." is displayed as "3...".
                cardProgressEntity.setTime(TextUtils.isEmpty(data.getBANKFINISHTIME0()) ? "" : data.getBANKFINISHTIME0().substring(1, data.getBANKFINISHTIME0().length()) + " (省级)");
                showError();
                cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_red));
                cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_red_line));
                // Gray below the failure row matches the gray lines of the placeholder rows.
                cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_gray_line));
            } else {
                // The success title gets AAE008 appended on a second line.
                cardProgressEntity.setProgressname(getResources().getString(R.string.card_schedule_query_BankOpenAccounts) + "\n开户银行：" + data.getAAE008());
                cardProgressEntity.setTime(data.getBANKFINISHTIME0() + " (省级)");
                cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_blue));
                cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_blue_line));
                cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            }
            bankList.add(cardProgressEntity);
        } else {
            addlistnull(getResources().getString(R.string.card_schedule_query_BankOpenAccounts));
        }

        if (!TextUtils.isEmpty(data.getINSURETIME())) {
            CardProgressEntity cardProgressEntity = new CardProgressEntity();
            cardProgressEntity.setProgressname(getResources().getString(R.string.card_schedule_query_making_cards));
            cardProgressEntity.setTime(data.getINSURETIME() + " (省级)");
            cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_blue));
            cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            // Same as the bank-opening row: flag_card_failure picks the red lower line.
            if (flag_card_failure) {
                cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_red_line));
            } else {
                cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            }

            bankList.add(cardProgressEntity);
        } else {
            addlistnull(getResources().getString(R.string.card_schedule_query_making_cards));
        }


        if (!TextUtils.isEmpty(data.getINSUREFINISHTIME())) {
            CardProgressEntity cardProgressEntity = new CardProgressEntity();
            if (flag_card_failure) {
                cardProgressEntity.setProgressname(getResources().getString(R.string.card_schedule_query_cards_fail));
                // Drops the first character (the minus sign) before showing the time, as the bank
                // failure row does.
                cardProgressEntity.setTime(TextUtils.isEmpty(data.getINSUREFINISHTIME()) ? "" : data.getINSUREFINISHTIME().substring(1, data.getINSUREFINISHTIME().length()) + " (省级)");
                showError();
                cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_red));
                cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_red_line));
                cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_gray_line));
            } else {
                cardProgressEntity.setProgressname(getResources().getString(R.string.card_schedule_query_cards_complete));
                // substring(0, length) yields the whole string, so the time is shown unchanged,
                // unlike the failure branch.
                cardProgressEntity.setTime(data.getINSUREFINISHTIME().substring(0, data.getINSUREFINISHTIME().length()) + " (省级)");
                cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_blue));
                cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_blue_line));
                cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            }
            bankList.add(cardProgressEntity);
        } else {
            // When INSUREFINISHTIME is empty, flag_card_failure stays false and the placeholder
            // uses the completion title.
            addlistnull(getResources().getString(R.string.card_schedule_query_cards_complete));
        }
        if (!TextUtils.isEmpty(data.getPROVINCETIME())) {
            CardProgressEntity cardProgressEntity = new CardProgressEntity();
            cardProgressEntity.setProgressname(getResources().getString(R.string.card_schedule_query_provincial_card_center));
            cardProgressEntity.setTime(data.getPROVINCETIME() + " (省级)");
            cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_blue));
            cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            bankList.add(cardProgressEntity);
        } else {
            addlistnull(getResources().getString(R.string.card_schedule_query_provincial_card_center));
        }

        if (!TextUtils.isEmpty(data.getCITYTIME())) {
            // Repeated in the next block, which is keyed on GETTIME; both set the same state.
            lin_message.setVisibility(View.VISIBLE);    // 领卡提示内容显示
            CardProgressEntity cardProgressEntity = new CardProgressEntity();
            String arrivedName = data.getAAB301() + getResources().getString(R.string.card_schedule_query_cards_arrived);
            // BankServiceInfo is appended after a colon only when non-null; an empty string still
            // adds the colon.
            if (data.getBankServiceInfo() != null) {
                arrivedName = arrivedName + "：" + data.getBankServiceInfo();
            }
            // ZXWZ is appended on a second line without a null or empty check.
            cardProgressEntity.setProgressname(arrivedName + "\n装箱位置：" + data.getZXWZ());
            cardProgressEntity.setTime(data.getCITYTIME() + " (省级)");
            cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_blue));
            cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            bankList.add(cardProgressEntity);
        } else {
            // The placeholder keeps the AAB301 prefix but omits the BankServiceInfo and ZXWZ
            // parts.
            addlistnull(data.getAAB301() + getResources().getString(R.string.card_schedule_query_cards_arrived));
        }

        // The pickup row depends on GETTIME, so it is filled only once the card has been picked
        // up.
        if (!TextUtils.isEmpty(data.getGETTIME())) {
            lin_message.setVisibility(View.VISIBLE);    // 领卡提示内容显示
            CardProgressEntity cardProgressEntity = new CardProgressEntity();
            cardProgressEntity.setProgressname("领卡启用\n" + "(领卡地址为:" + data.getCITYSENDADDR() + ")");
            cardProgressEntity.setTime(data.getGETTIME() + " (市级)");
            cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_blue));
            cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_blue_line));
            bankList.add(cardProgressEntity);
        } else {
            addlistnull("领卡启用");
        }
        // The list passed is the same instance the adapter was built with; notifyDataSetChanged
        // then redraws every row.
        adapter.setNewData(bankList);
        adapter.notifyDataSetChanged();
        // handler comes from BaseActivity; after 100 ms both the outer NestedScrollView and the
        // list scroll back to their start, so the screen opens on the header and first row.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 滑动到顶部
                mScrollView.smoothScrollTo(0, 0);
                rv_bank_list.smoothScrollToPosition(0);
            }
        }, 100);
    }

    /**
     * Appends a gray placeholder row with the given label, an empty time, and gray icon and lines
     * above and below; initdata calls it for each stage whose time is empty.
     */
    public void addlistnull(String name) {
        CardProgressEntity cardProgressEntity = new CardProgressEntity();
        cardProgressEntity.setProgressname(name);
        cardProgressEntity.setTime("");
        cardProgressEntity.setIcon(getResources().getDrawable(R.drawable.ic_speed_gray));
        cardProgressEntity.setIconline_up(getResources().getDrawable(R.drawable.ic_speed_gray_line));
        cardProgressEntity.setIconline_down(getResources().getDrawable(R.drawable.ic_speed_gray_line));
        bankList.add(cardProgressEntity);
    }
}
