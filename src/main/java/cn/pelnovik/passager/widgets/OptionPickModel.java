package cn.pelnovik.passager.widgets;

/**
 * One entry of an OptionsPickerHelper list: id is the value the caller keeps (for example "5"),
 * name is the text shown in the picker (for example "1-5").
 */
public class OptionPickModel {
    public String id;
    public String name;

    public OptionPickModel(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
