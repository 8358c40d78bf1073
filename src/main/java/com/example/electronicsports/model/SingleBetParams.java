/*
 * Holds one single-bet selection as public fields with no methods, so callers read and write them
 * directly. isChampion picks which group of fields is meant to be filled: the match-list group or
 * the champion group; nothing clears the unused group.
 */
package com.example.electronicsports.model;

public class SingleBetParams {

    /**
     * Starts as false by default, the same value isChampion is given explicitly.
     */
    public boolean isFromHomepage;
    /**
     * 判断单注是否是冠军
     */
    public boolean isChampion = false;

    /**********************冠军等相关Id**************************************/
    public String championEventId;
    /**
     * 冠军赛选项Id
     */
    public long championMarketId;
    /**
     * 盘口名
     */
    public String championMarketName;

    /**
     * 开赛时间
     */
    public String timing;

    /**********************************************************************/

    /**
     * isChampion为false时使用
     */
    public MatchListDataEntity matchListData;

    public MatchListDataEntity.MarketsBean marketsData;

    /**
     * 比例
     */
    public String map_option;

    /**
     * 主队或者客队
     */
    public int bettingPosition;


    /**
     * isChampion为false时使用
     */
    public long marketId;

    /**
     * isChampion为true时使用
     */
    public ChampionMatchListEntity_v4 championMatchList;

    /**
     * 第一个position
     */
    public int championParentPosition;

    /**
     * 第二个position
     */
    public int championPosition;

    /**
     * Null, like every reference field here, until a caller assigns it.
     */
    public ChampionMatchListEntity_v4.MarketsBean.SelectionBean championSelecteion;

    /**
     * Plain text with no link to championSelecteion or championMarketName.
     */
    public String championTitle;

    /**
     * 最小投注额
     */
    public int championMin;

    /**
     * 最大投注额
     */
    public int championMax;

}
