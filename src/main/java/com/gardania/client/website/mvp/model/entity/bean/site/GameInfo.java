/*
 * Describes one entry of a second-level game menu: ids, provider and game codes, names, a
 * description and display flags. Its only logic is in the constructor, which presets imageUrl to a
 * path under the domain returned by UrlMacroTool.randomStaticDomain(). A later setImageUrl call
 * replaces that value outright.
 */
package com.gardania.client.website.mvp.model.entity.bean.site;

import com.example.basecomponent.base.Api.UrlMacroTool;

/**
 * @ClassName: GameInfo
 * @Description: 二级游戏分类菜单
 */
public class GameInfo {
    //图片地址
    private String imageUrl;
    private int id;
    private int platformId;
    private String proName;
    private String gameNameCn;
    /**
     * An int flag, so it reads as 0 when never set.
     */
    private int isTry;
    private String gameDesc;
    private String proCode;
    private String gameCode;
    /**
     * Per the note, a marker used when splitting names at camel-case boundaries; it is stored as
     * given.
     */
    private String suffix;// 驼峰分隔标记用
    private String showProTypes;// 电子游戏显示游戏类型

    /**
     * The prefix is computed once per instance at construction, so later changes in what
     * randomStaticDomain() returns do not affect objects already built.
     */
    public GameInfo() {
        // The stored value ends in "/images/game/", ready for a file name to be appended. Gson
        // calls a no-argument constructor when one exists, so if Gson builds this object the
        // default survives unless the JSON carries its own imageUrl.
        imageUrl = UrlMacroTool.randomStaticDomain() + "/resource/esport/wap//images/game/";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getGameNameCn() {
        return gameNameCn;
    }

    public void setGameNameCn(String gameNameCn) {
        this.gameNameCn = gameNameCn;
    }

    public int getIsTry() {
        return isTry;
    }

    public void setIsTry(int isTry) {
        this.isTry = isTry;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getProCode() {
        return proCode;
    }

    public void setProCode(String proCode) {
        this.proCode = proCode;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getShowProTypes() {
        return showProTypes;
    }

    public void setShowProTypes(String showProTypes) {
        this.showProTypes = showProTypes;
    }

}
