/*
 * An empty model for the notice contract; it declares no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.NoticeContract;

public class NoticeModel implements NoticeContract.Model {
}
