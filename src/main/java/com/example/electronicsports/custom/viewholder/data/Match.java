/*
 * Groups one game's name, time, id and a selection flag, false by default, with its match and
 * market detail lists, through public fields and Java serialization.
 */
package com.example.electronicsports.custom.viewholder.data;

import java.io.Serializable;
import java.util.List;

public class Match implements Serializable {

   public String game_name;
   public String game_time;
   public boolean isSelected = false;
   public int game_id;
   public List<MatchDetail> matchDetailList;
   public List<MarketDetail> marketDetailList;
   private static final long serialVersionUID = 4880590815932195383L;

}
