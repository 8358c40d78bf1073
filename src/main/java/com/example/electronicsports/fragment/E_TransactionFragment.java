/*
 * Shows one list of transactions chosen by a type and a timing passed in the arguments. init reads
 * those arguments, asks the presenter for data and shows the refresh spinner; swipe-to-refresh
 * repeats the same request. The presenter answers through callTransactionSuc with a JSON array,
 * which is parsed into Transaction objects and handed to setupRecyclerView, or through
 * callTransactionFail. Both callbacks stop the spinner.
 */
package com.example.electronicsports.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.basecomponent.base.BaseFragment;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.TransactionsAdapter;
import com.example.electronicsports.contract.TransactionContract;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.model.Transaction;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.TransactionPresenter;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class E_TransactionFragment extends BaseFragment<TransactionPresenter> implements TransactionContract.View {
    /**
     * Filled from the arguments in init; constantType is only passed on to the adapter.
     */
    private String transactionType;
    private String timing;
    private int constantType;
    @BindView(R.id.rvTransactions)
    RecyclerView rvTransactions;
    private TransactionsAdapter adapter;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    UserInfoEntity login = new UserInfoEntity();
    String token = "";
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    private Gson gson = new GsonBuilder().create();

    /**
     * The keys written here must match those read back in init.
     */
    public static E_TransactionFragment newInstance(String transactionType, String timing, int constantType) {
        Bundle args = new Bundle();
        args.putString("transactionType", transactionType);
        args.putString("timing", timing);
        args.putInt("constantType", constantType);
        E_TransactionFragment fragment = new E_TransactionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_transaction;
    }

    @Override
    protected void init(View view) {

        mPresenter.setVAndActivity(this, this);
        //取得Fragment中的Bundle給的值
        Bundle bundle = getArguments();
        // The arguments come from newInstance; getArguments is not null-checked.
        transactionType = bundle.getString("transactionType");
        timing = bundle.getString("timing");
        constantType = bundle.getInt("constantType");

        mPresenter.callTransaction(transactionType, timing);

        // Refresh reuses the same type and timing, and each successful reply rebuilds the list.
        swipeContainer.setOnRefreshListener(() -> mPresenter.callTransaction(transactionType, timing));
        // The spinner stays on until either callback turns it off.
        swipeContainer.setRefreshing(true);

    }


    /**
     * Each call builds a fresh adapter and layout manager rather than updating the previous ones.
     */
    public void setupRecyclerView(RecyclerView dataSourceRecyclerView,
                                  List<Transaction> list, ImageView ivEmpty, SwipeRefreshLayout swipeContainer) {

        dataSourceRecyclerView.setHasFixedSize(false);
        // Zero items shows the empty image and hides the list, for example for a day with no
        // transactions.
        if (list.size() > 0) {
            ivEmpty.setVisibility(View.GONE);
            dataSourceRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(getContext());
            dataSourceRecyclerView.setLayoutManager(linearLayoutManager);
            dataSourceRecyclerView.setHasFixedSize(true);
            adapter = new TransactionsAdapter(getActivity(), list, constantType);
            adapter.setHasStableIds(true);
            dataSourceRecyclerView.setAdapter(adapter);
        } else {

            ivEmpty.setVisibility(View.VISIBLE);
            dataSourceRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void callTransactionSuc(String jsonString) {
        swipeContainer.setRefreshing(false);
        try {
                // An empty reply or a null parse result leaves the current list and empty image as
                // they were.
                if (!TextUtils.isEmpty(jsonString)){
                    Type jsonType = new TypeToken<List<Transaction>>(){}.getType();//TypeToken<List<Transaction>>, 這個 type 是 response 得到需要轉換的 JSON 格式類別.
                    List<Transaction> transactions  = gson.fromJson(jsonString, jsonType);
                    if (transactions != null){
                        setupRecyclerView(rvTransactions,transactions, ivEmpty,swipeContainer);
                    }
                }
        } catch (Exception e) {
            // Malformed JSON or any error while building the list ends here with the generic issue
            // dialog; the spinner was already stopped above.
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void callTransactionFail() {
        swipeContainer.setRefreshing(false);
    }


}
