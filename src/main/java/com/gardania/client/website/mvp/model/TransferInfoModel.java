/*
 * Builds fixed lists of platform entries for two screens, each entry pairing a localized display
 * name, a drawable icon, a short code and a balance text. Both static factories fill three
 * parallel lists in the same order and then combine them by index into new model objects, so
 * position i in every list must describe the same platform. The transfer list has fifteen entries
 * and the wealth-center list has eight, which are a subset of the first in the same relative
 * order. Nothing is cached, so every call builds and returns a new list.
 */
package com.gardania.client.website.mvp.model;

import android.content.Context;

import com.gardania.client.website.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder with public mutable fields and no constructor logic; the factories below set all
 * four fields.
 */
public class TransferInfoModel {

    /**
     * 平台余额
     */
    public String platformBalance;
    /**
     * 平台Code
     */
    public String platformCode;
    /**
     * 平台icon
     */
    public int    platformIcon;
    /**
     * 平台name
     */
    public String platformName;


    /**
     * @return 额度转换平台列表
     */
    public static List<TransferInfoModel> getTansferPlatformList(Context context){
        // Result list, filled in the same order as the three source lists.
        List<TransferInfoModel> transferPlatformList= new ArrayList<>();
        // Double-brace initialization creates an anonymous ArrayList subclass whose initializer
        // reads context, so context must be non-null. Names are looked up from string resources on
        // each call, so they follow the current locale.
        List<String> platformNameList= new ArrayList<String>(){{
            add(context.getResources().getString(R.string.transferKY));
            add(context.getResources().getString(R.string.transferAg));
            add(context.getResources().getString(R.string.transferTX));
            add(context.getResources().getString(R.string.transferAllBet));
            add(context.getResources().getString(R.string.transferBBin));
            add(context.getResources().getString(R.string.transferEBet));
            add(context.getResources().getString(R.string.transferLEG));
            add(context.getResources().getString(R.string.transferPt));
            add(context.getResources().getString(R.string.transferTCG));
            add(context.getResources().getString(R.string.transferBg));
            add(context.getResources().getString(R.string.transferGFLC));
            add(context.getResources().getString(R.string.transferICG));
            add(context.getResources().getString(R.string.transferGPS));
            add(context.getResources().getString(R.string.transferNameIA));
            add(context.getResources().getString(R.string.transferNameCR));

        }};

        // Icon resource ids, in the same order as the names above.
        List<Integer> platformIconList= new ArrayList<Integer>(){{
            add(R.drawable.drawable_ky);
            add(R.drawable.drawable_ag);
            add(R.drawable.drawable_tx);
            add(R.drawable.drawable_all_bet);
            add(R.drawable.drawable_dbbin);
            add(R.drawable.drawable_e_bet);
            add(R.drawable.drawable_leg);
            add(R.drawable.drawable_pt);
            add(R.drawable.drawable_tcg);
            add(R.drawable.drawable_bg);
            add(R.drawable.drawable_gflc);
            add(R.drawable.drawable_icg);
            add(R.drawable.drawable_gps);
            add(R.drawable.transfer_ia);
            add(R.drawable.transfer_cr);

        }};

        // Platform codes, in the same order as the names and icons.
        List<String> platformCodeList= new ArrayList<String>(){{
            add("KY");
            add("AG");
            add("TX");
            add("AllBet");
            add("BBIN");
            add("EBet");
            add("LEG");
            add("PT");
            add("TCG");
            add("BG");
            add("GFLC");
            add("ICG");
            add("GPS");
            add("IA");
            add("CR");
        }};

        // The loop bound comes only from the name list. If the icon or code list were shorter,
        // get(i) would throw IndexOutOfBoundsException; if either were longer, its extra entries
        // would be dropped. Example: i = 3 pairs transferAllBet, drawable_all_bet and "AllBet".
        for (int i = 0; i < platformNameList.size(); i++) {
            TransferInfoModel transferInfoModel= new TransferInfoModel();
            // Every entry gets the same zero balance text, because this method never asks for a
            // real balance.
            transferInfoModel.platformBalance= "0.00元";
            transferInfoModel.platformCode= platformCodeList.get(i);
            transferInfoModel.platformIcon= platformIconList.get(i);
            transferInfoModel.platformName= platformNameList.get(i);
            transferPlatformList.add(transferInfoModel);
        }


        return transferPlatformList;
    }

    /**
     * @return     财富中心平台列表
     */
    public static List<TransferInfoModel> getWealthCenterPlatformList(Context context){
        List<TransferInfoModel> wealthCenterPlatformList= new ArrayList<>();
        // Same platforms as the transfer list minus TX and the entries after TCG, with their order
        // unchanged.
        List<String> platformNameList= new ArrayList<String>(){{
            add(context.getResources().getString(R.string.transferKY));
            add(context.getResources().getString(R.string.transferAg));
            add(context.getResources().getString(R.string.transferAllBet));
            add(context.getResources().getString(R.string.transferBBin));
            add(context.getResources().getString(R.string.transferEBet));
            add(context.getResources().getString(R.string.transferLEG));
            add(context.getResources().getString(R.string.transferPt));
            add(context.getResources().getString(R.string.transferTCG));
        }};

        List<Integer> platformIconList= new ArrayList<Integer>(){{
            add(R.drawable.drawable_ky);
            add(R.drawable.drawable_ag);
            add(R.drawable.drawable_all_bet);
            add(R.drawable.drawable_dbbin);
            add(R.drawable.drawable_e_bet);
            add(R.drawable.drawable_leg);
            add(R.drawable.drawable_pt);
            add(R.drawable.drawable_tcg);
        }};

        List<String> platformCodeList= new ArrayList<String>(){{
            add("KY");
            add("AG");
            add("AllBet");
            add("BBIN");
            add("EBet");
            add("LEG");
            add("PT");
            add("TCG");
        }};

        // Same index pairing as the transfer list; for example, i = 2 gives transferAllBet,
        // drawable_all_bet and "AllBet".
        for (int i = 0; i < platformNameList.size(); i++) {
            TransferInfoModel transferInfoModel= new TransferInfoModel();
            transferInfoModel.platformBalance= "0.00元";
            transferInfoModel.platformCode= platformCodeList.get(i);
            transferInfoModel.platformIcon= platformIconList.get(i);
            transferInfoModel.platformName= platformNameList.get(i);
            wealthCenterPlatformList.add(transferInfoModel);
        }


        return wealthCenterPlatformList;
    }
}
