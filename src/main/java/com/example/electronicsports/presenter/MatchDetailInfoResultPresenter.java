/*
 * Satisfies MatchDetailInfoResultContract.Presenter with a matchInfo override that ignores its
 * arguments and sends no request.
 */
package com.example.electronicsports.presenter;

import com.example.electronicsports.contract.MatchDetailInfoResultContract;

public class MatchDetailInfoResultPresenter extends MatchDetailInfoResultContract.Presenter {

    @Override
    public void matchInfo(int uId, String gs, String gameId) {

    }
}
