/*
 * Shows a paged list of inbox or outbox messages, with the box chosen by the int extra "value".
 * initData reads that extra and the login token, then setupAdapter wires the list, scroll paging,
 * item expand and read, retry and swipe refresh before asking the presenter for the first page.
 * Each reply comes back through handleMessage, keyed on message.what. There every batch is
 * appended, lastTime takes message.str as the cursor for the next request, and the loading footer
 * and the isLoading and isLastPage flags are adjusted. The scroll listener, the retry callback,
 * the refresh handler and handleMessage all share these paging fields.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.PaginationScrollListenerKit;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.message.MessagesInfos;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.ProfileMessageRecordPresenter;
import com.gardania.client.website.mvp.ui.adapter.MessagePaginationAdapter;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ProfileMessageRecordActivity extends SwipeBackBaseActivity<ProfileMessageRecordPresenter>
    implements IView {
  @BindView(R.id.ivLeftIcon)
  ImageView ivLeftIcon;
  @BindView(R.id.tvMiddleText)
  TextView tvMiddleText;
  @BindView(R.id.rvMessageList)
  RecyclerView rvMessageList;
  @BindView(R.id.swipeContainer)
  SwipeRefreshLayout swipeContainer;
  MessagePaginationAdapter messagePaginationAdapter;
  String token;
  @BindView(R.id.tvNoRecord)
  TextView tvNoRecord;
  /**
   * Set to true by loadMoreItems and cleared only by a 71 or 73 reply or by restartPage; the
   * scroll listener reads it through isLoading().
   */
  private boolean isLoading = false;
  /**
   * Set to true when a next-page reply is empty; the scroll listener reads it through
   * isLastPage().
   */
  private boolean isLastPage = false;
  /**
   * Returned by getTotalPageCount; restartPage puts it back to 500, and nothing shown lowers it.
   */
  private int TOTAL_PAGES = 500;
  private int pageSize = 10;
  /**
   * Cursor sent with every next-page request; it starts empty and is replaced by message.str in
   * each result case.
   */
  private String lastTime = "";
  private int pageNumber = 0;
  // others
  int messageType = -1;
  LoginInfo login = new LoginInfo();

  @Override
  @Nullable
  public ProfileMessageRecordPresenter obtainPresenter() {
    return new ProfileMessageRecordPresenter(
        ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_message_;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // inboxType or outboxType
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Bundle.getInt returns 0 when "value" is absent, so a bundle without that key yields type 0
      // rather than -1.
      messageType = bundle.getInt("value");
    }
    if (mPresenter != null) {
      // Without a type or a login, no top bar, adapter or first load is set up, and the list stays
      // empty.
      if (messageType != -1) {
        mPresenter.setupTopBar(ivLeftIcon, tvMiddleText, messageType);

        login = mPresenter.getLoginInfo();
        if (login != null) {
          token = login.getToken();
          // setup RecyclerView
          if (mPresenter != null) {
            setupAdapter(messageType);
          }
        }
      }
    }
  }

  /**
   * The adapter must exist before loadFirstPage runs, because handleMessage writes replies
   * straight into it; that is why the first request comes last here.
   */
  private void setupAdapter(int messageType) {
    messagePaginationAdapter = new MessagePaginationAdapter(this, messageType);
    final LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvMessageList.setLayoutManager(linearLayoutManager);
    rvMessageList.setItemAnimator(new DefaultItemAnimator());
    rvMessageList.setAdapter(messagePaginationAdapter);
    // loadMoreItems raises isLoading before asking for the next page, using the current lastTime
    // as the cursor.
    rvMessageList.addOnScrollListener(new PaginationScrollListenerKit(linearLayoutManager) {
      @Override
      protected void loadMoreItems() {
        isLoading = true;
        if (mPresenter != null) {
          mPresenter.loadNextPage(PresenterKit.obtainMessage(ProfileMessageRecordActivity.this),
              messageType, token, lastTime, pageSize, pageNumber);
        }
      }

      @Override
      public int getTotalPageCount() {
        return TOTAL_PAGES;
      }

      @Override
      public boolean isLastPage() {
        return isLastPage;
      }

      @Override
      public boolean isLoading() {
        return isLoading;
      }
    });
    // expand or collapse the clicked item
    messagePaginationAdapter.setOnClickListener((v, ivArrowDown, llChild, position, list) -> {
      if (llChild.getVisibility() == View.VISIBLE) {
        ivArrowDown.setImageResource(R.drawable.drawable_nav_down);
        llChild.setVisibility(View.GONE);
      } else {
        ivArrowDown.setImageResource(R.drawable.drawable_nav_up);
        llChild.setVisibility(View.VISIBLE);
      }
      if (mPresenter != null) {
        // Only inbox items are marked read, and the request is sent on every click, whether the
        // item opens or closes.
        if (token.length() > 0 && messageType == Constant.INBOX) {
          // when click current item, then current item set to read already
          mPresenter.readMessage(PresenterKit.obtainMessage(this),
              list.get(position).getmId(), token);
        }
      }
    });

    // Retry repeats the next-page request with the same lastTime and pageNumber that were used
    // before.
    messagePaginationAdapter.setOnRetryCallBackListener(() -> {
      if (mPresenter != null) {
        mPresenter.loadNextPage(PresenterKit.obtainMessage(ProfileMessageRecordActivity.this),
            messageType, token, lastTime, pageSize, pageNumber);
      }
    });
    // A refresh resets the flags, empties the adapter and reloads page one; the spinner is hidden
    // at once instead of waiting for the reply.
    swipeContainer.setOnRefreshListener(() -> {
      restartPage();
      messagePaginationAdapter.clear();
      if (mPresenter != null) {
        mPresenter.loadFirstPage(PresenterKit.obtainMessage(this), messageType, token, pageSize);
      }
      swipeContainer.setRefreshing(false);
    });
    // load first page now
    if (mPresenter != null) {
      mPresenter.loadFirstPage(PresenterKit.obtainMessage(this), messageType, token, pageSize);
    }
  }

  private void addFooter(int messageType) {
    messagePaginationAdapter.addLoadingFooter(messageType);
  }

  /**
   * Swaps the list for the "no record" text only when the adapter holds no rows at all.
   */
  private void noItem() {
    if (messagePaginationAdapter.getItemCount() == 0) {
      tvNoRecord.setVisibility(View.VISIBLE);
      swipeContainer.setVisibility(View.GONE);
      rvMessageList.setVisibility(View.GONE);
    }
  }

  private void removeFooter(int messageType) {
    messagePaginationAdapter.removeLoadingFooter(messageType);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    ArtUtils.snackbarText(message);
  }

  @Override
  public void handleMessage(@NonNull Message message) {
    Preconditions.checkNotNull(message);

    // 70 and 72 carry a first page, 71 and 73 a next page, and 76 is ignored; in each list case
    // message.obj must hold a List of MessagesInfos.
    switch (message.what) {
      case 76:
        break;
      case 70:
        final List<MessagesInfos> messagesInfosList = (List<MessagesInfos>) message.obj;
        lastTime = message.str;
        messagePaginationAdapter.addMessagesInfosAll(messagesInfosList);
        addFooter(messageType);
        noItem();
        break;
      case 71:
      case 73:
        // The footer is removed before appending so it stays last, then added back; for example, a
        // reply of 10 items removes the footer, adds the 10 and re-adds the footer.
        final List<MessagesInfos> results = (List<MessagesInfos>) message.obj;
        lastTime = message.str;
        // remove
        if (results.size() != 0) {
          removeFooter(messageType);
        }
        isLoading = false;
        messagePaginationAdapter.addMessagesInfosAll(results);
        // add
        if (results.size() != 0) {
          addFooter(messageType);
        }
        // An empty page ends the paging: isLastPage stops further loads, and the footer is removed
        // before checking for an empty list.
        if (results.size() == 0) {
          isLastPage = true;
          // 无资料的情况下，如果有footer先将其删除
          removeFooter(messageType);
          // no items
          noItem();
        }
        break;
      case 72:
        final List<MessagesInfos> orders = (List<MessagesInfos>) message.obj;
        lastTime = message.str;
        messagePaginationAdapter.addMessagesInfosAll(orders);
        addFooter(messageType);
        noItem();
        break;
      default:
        break;
      // -1 shows the system-error dialog. isLoading is set from a next-page request until 71 or 73
      // arrives, so then the footer turns into the retry row; a failed first page has no footer.
      case -1:
        if (isLoading) {
          messagePaginationAdapter.showRetry(true, null);
        }
        // 表示系統錯誤
        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
            getResources().getString(R.string.msg_system_notice),
            getResources().getString(R.string.msg_system_issues),
            getResources().getString(R.string.confirm));
        break;
    }
  }

  @Optional
  @OnClick({R.id.rlLeftIcon})
  public void onClick(View view) {
    // Only rlLeftIcon is bound to this method, and a click on it closes the screen.
    switch (view.getId()) {
      case R.id.rlLeftIcon:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * Resets only the scroll flags and the page cap; lastTime keeps the cursor from the last reply.
   */
  private void restartPage() {
    isLoading = false;
    isLastPage = false;
    TOTAL_PAGES = 500;
  }
}
