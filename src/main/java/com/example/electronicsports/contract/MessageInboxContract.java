/*
 * Wires the inbox fragment to a presenter that pages through messages and marks a message read.
 * Both the first page and each following page arrive as a MessageObj. The failure callbacks carry
 * no detail, so the view only learns that a step failed.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment.E_MessageInboxFragment;
import com.example.electronicsports.model.MessageObj;
import com.example.electronicsports.model.MessagesInfos;

import java.util.List;

/**
 * 消息-收件箱
 */

public interface MessageInboxContract {

    interface View {

        void loadFirstPageSuc(MessageObj messageObj);

        void loadFirstPageFail();

        void loadNextPageSuc(MessageObj messageObj);

        void loadNextPageFail();

        /**
         * Receives the same position and list that were given to readMessage, alongside the String
         * result.
         */
        void readMessageSuc(String s, int position, List<MessagesInfos> messagesinfo);

        void readMessageFail();

    }

    abstract class Presenter extends BasePresenter<View, E_MessageInboxFragment> {
        /**
         * The first page takes no date. loadNextPage adds lastTime and pageNumber.
         */
        public abstract void loadFirstPage(int messageType, String token, int pageSize);

        public abstract void loadNextPage(int messageType, String token, String lastTime, int pageSize, int pageNumber);

        public abstract void readMessage(Long messageId, String currentToken, int position, List<MessagesInfos> messagesinfo);

    }

    interface Model {
    }
}
