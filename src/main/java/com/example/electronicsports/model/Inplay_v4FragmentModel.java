/*
 * Empty Model for Inplay_v4FragmentContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.Inplay_v4FragmentContract;

public class Inplay_v4FragmentModel implements Inplay_v4FragmentContract.Model{

}
