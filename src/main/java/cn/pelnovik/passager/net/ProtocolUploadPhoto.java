/*
 * Describes a photo upload to the host's picupload path. The body is the byte array given to
 * setImage, and the delegate hears only of failure.
 */
package cn.pelnovik.passager.net;

import cn.pelnovik.passager.api.Constant;

import org.json.JSONObject;

public class ProtocolUploadPhoto extends ProtocolBase {

    /**
     * Must be set before a null result arrives, because parseProtocol calls it directly in that
     * case.
     */
    UploadPhotoDelegate delegate;
    private byte[] image;

    public ProtocolUploadPhoto setDelegate(
            UploadPhotoDelegate delegate) {
        this.delegate = delegate;
        return this;
    }


    /**
     * Call this before send; otherwise imageByte() returns null and the POST carries no body.
     */
    public void setImage(byte[] bt) {
        this.image = bt;
    }


    @Override
    public String packageProtocol() {
        return null;
    }

    @Override
    public String getUrl() {
        return URL+Constant.picupload;
    }


    @Override
    public boolean parseProtocol(String messageBuffer) {
        // Only a null result reaches the delegate, with the ERROR text. A non-null response
        // produces no callback, and the method always returns false.
        if (messageBuffer == null) {
            delegate.getUpLoadFailed(ERROR);
        }
        return false;
    }

    @Override
    public byte[] imageByte() {
        // Returns the stored array itself, or null if setImage was never called.
        if(image!=null)
            return image;
        else
            return null;
    }

    @Override
    public JSONObject jsonObject() {
        return null;
    }

    /**
     * The callbacks run on the HttpsNetWork pool thread that handled the request.
     */
    public interface UploadPhotoDelegate{
        public void getUpLoadSuccess(String size,String path,String url);
        public void getUpLoadFailed(String massage);
    }
}
