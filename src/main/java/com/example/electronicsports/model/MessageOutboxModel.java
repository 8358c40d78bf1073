/*
 * An empty model for the outbox contract; it declares no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MessageOutboxContract;

public class MessageOutboxModel implements MessageOutboxContract.Model {
}
