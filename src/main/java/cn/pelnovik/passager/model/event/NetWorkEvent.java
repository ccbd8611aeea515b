/*
 * Exposes one lazily created shared instance through getInstance, which checks for null again
 * under a lock on the class before creating it.
 */
package cn.pelnovik.passager.model.event;

/**
 * 网络状态变化
 */
public class NetWorkEvent {

    private static NetWorkEvent singleton ;

    public static NetWorkEvent getInstance(){
        if(singleton == null){
            synchronized (NetWorkEvent.class){
                if(singleton == null){
                    singleton = new NetWorkEvent();
                }
            }
        }
        return singleton;
    }


}
