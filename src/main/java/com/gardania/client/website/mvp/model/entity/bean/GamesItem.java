/*
 * Holds one game entry that can be built three ways: around a Platform only, with all eight
 * display and code fields, or with just image, title, code and id. Each constructor sets only its
 * own fields, and the rest keep Java defaults: null for the strings and the Platform, zero for the
 * ints. Code reading an item must therefore know which constructor produced it. For example,
 * getPlatform returns null on an item built by the eight-argument constructor.
 */
package com.gardania.client.website.mvp.model.entity.bean;

import com.gardania.client.website.mvp.model.entity.bean.site.Platform;

public class GamesItem {
    /**
     * Both ints default to zero when a constructor does not set them. gameAppDownload is set only
     * by the eight-argument constructor or its setter.
     */
    private int gameImage, gameAppDownload;
    private String gameTitle, gameContent, gameSecondContent, gameStartTextButton, gameCode,gameID;
    /**
     * Set only by the Platform constructor or by setPlatform. The other two constructors leave it
     * null.
     */
    private Platform platform;

    /**
     * Every other field keeps its default here, so getGameTitle returns null and getGameImage
     * returns zero until they are set.
     */
    public GamesItem(Platform platform) {
        this.platform = platform;
    }

    public GamesItem(int gameImage, String gameTitle, String gameContent, String gameSecondContent, String gameStartTextButton, int gameAppDownload, String gameCode, String gameID) {
        this.gameImage = gameImage;
        this.gameTitle = gameTitle;
        this.gameContent = gameContent;
        this.gameSecondContent = gameSecondContent;
        this.gameStartTextButton = gameStartTextButton;
        this.gameAppDownload = gameAppDownload;
        this.gameCode = gameCode;
        this.gameID = gameID;
    }

    /**
     * The short form leaves gameContent, gameSecondContent, gameStartTextButton and platform null,
     * and gameAppDownload at zero.
     */
    public GamesItem(int gameImage, String gameTitle, String gameCode, String gameID) {
        this.gameImage = gameImage;
        this.gameTitle = gameTitle;
        this.gameCode = gameCode;
        this.gameID = gameID;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public int getGameImage() {
        return gameImage;
    }

    public void setGameImage(int gameImage) {
        this.gameImage = gameImage;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public String getGameContent() {
        return gameContent;
    }

    public void setGameContent(String gameContent) {
        this.gameContent = gameContent;
    }

    public String getGameSecondContent() {
        return gameSecondContent;
    }

    public void setGameSecondContent(String gameSecondContent) {
        this.gameSecondContent = gameSecondContent;
    }

    public String getGameStartTextButton() {
        return gameStartTextButton;
    }

    public void setGameStartTextButton(String gameStartTextButton) {
        this.gameStartTextButton = gameStartTextButton;
    }

    public int getGameAppDownload() {
        return gameAppDownload;
    }

    public void setGameAppDownload(int gameAppDownload) {
        this.gameAppDownload = gameAppDownload;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }
}
