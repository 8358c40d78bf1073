/*
 * An empty model for the write-message contract; it declares no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MessageWriteContract;

public class MessageWriteModel implements MessageWriteContract.Model {
}
