/*
 * Plain data holder for a response carrying an integer code, a message and one nested DataEntity
 * of name, value and description strings; every accessor just reads or writes a field.
 */
package com.example.basecomponent.model;

public class AppVersionEntity {

    private int Code;
    private String Message;
    /**
     * Stays null until setData is called, so getData callers must check for null before reading
     * nested fields.
     */
    private DataEntity Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so it can be created without an outer AppVersionEntity instance.
     */
    public static class DataEntity {

        private String ItemName;
        private String ItemValue;
        private String Description;

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getItemValue() {
            return ItemValue;
        }

        public void setItemValue(String ItemValue) {
            this.ItemValue = ItemValue;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }
    }
}
