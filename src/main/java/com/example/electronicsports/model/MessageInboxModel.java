/*
 * An empty model for the message inbox contract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MessageInboxContract;

public class MessageInboxModel implements MessageInboxContract.Model {
}
