/*
 * Wraps the HttpRequest singleton's request, download, upload and key-based requestWithKZ calls,
 * adapting each NetworkCallback to the caller's IRequestCallBack. Every wrapper returns
 * HttpRequest's int result unchanged. The plain wrappers only forward events when a callback is
 * present. reqWithKZ also URL-decodes the response body and parses it into Params. It builds an
 * HttpBean that holds either error text or the payload, then posts it to a shared static Handler.
 * That Handler shows a Toast for errors and calls mainThread with -1 and the error, or with the
 * event type and the payload.
 */
package com.xh.common.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.bugly.crashreport.BuglyLog;
import com.xh.common.base.XHApplication;
import com.xh.networkclient.HttpRequest;
import com.xh.networkclient.NetworkCallback;
import com.xh.writechineseteacher.model.base.HttpBean;
import com.xh.writechineseteacher.model.base.Params;
import com.xh.xhcore.common.util.XHLog;

/**
 * 封装网络请求类
 */

public class HttpEncapsulation {
    /**
     * No Looper is passed, so the Handler binds to the Looper of the thread that initializes this
     * class; mainThread runs on that thread.
     */
    private static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null obj is ignored; reqWithKZ always sets obj before sending.
            if(msg.obj!=null){
                HttpBean hb = (HttpBean)msg.obj;
                String erro = hb.getErro();
                // Errors take priority: the Toast shows even when no callback is set, and
                // mainThread receives -1 instead of the request type.
                if(erro!=null){
                    Toast.makeText(XHApplication.getXHApplication(),erro,Toast.LENGTH_SHORT).show();
                    if(hb.getCallBack()!=null && hb.getErro()!=null) hb.getCallBack().mainThread(-1,hb.getErro());
                }else{
                    // Success is reported only when msg is non-null; reqWithKZ turns a null
                    // payload into an empty string, so a successful response without data still
                    // reaches mainThread.
                    if(hb.getCallBack()!=null && hb.getMsg()!=null) hb.getCallBack().mainThread(msg.what,hb.getMsg());
                }
            }
        }
    };
    public static int reqWithKZ(final String url, final String k, final int z, final IRequestCallBack callback) {
        return HttpRequest.getInstance().requestWithKZ(url,k,z,new NetworkCallback() {
            @Override
            public void onEvent(int type, int code, String message, final String body) {
                XHLog.v("aaaa",type+"---"+body+"----"+url+"+++++++"+k);
                // With a null callback nothing is parsed or posted, so no error Toast appears
                // either.
                if (callback != null) {
                    // The raw event is forwarded first, on the network callback's thread and
                    // before parsing; mainThread follows later through the Handler.
                    callback.onEvent(type, code, message, body);
                    // fromUrlDecodeJson swallows failures and returns null, so params may be null
                    // below.
                    final Params params = JsonUtil.fromUrlDecodeJson(body, Params.class);
                    final Message netMessage = new Message();
                    netMessage.what = type;
                    final HttpBean bean = new HttpBean();
                    bean.setCallBack(callback);
                    // Only this code value leads into the body check; any other code is handled as
                    // an error in the else branch, whatever the body says.
                    if (107000000 == code) {
                        if (params == null) {
                            bean.setErro(message==null?"请求出错！":message);
                        } else if (200!=params.getR()) {
                            try{
                                BuglyLog.e("netErro","I:"+params.getI()+"---------M:"+params.getM()+"-------code:"+code);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try {
                                bean.setErro(params.getI());
                            } catch (Exception e) {
                                e.printStackTrace();
                                bean.setErro(message==null?"请求出错！":message);
                            }

                        } else {
                            // Example: a body with r 200 and d holding a list sets msg to the
                            // object Gson built for d; a missing d becomes "" so mainThread still
                            // fires.
                            Object msg = params.getD();
                            if(msg==null) msg= "";
                            bean.setMsg(msg);
                        }
                    } else {
                        // When params is null, the getI call throws a NullPointerException that
                        // this catch absorbs, so logging never stops the error path.
                        try{
                            BuglyLog.e("netErro","I:"+params.getI()+"---------M:"+params.getM()+"-------code:"+code);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(params!=null) {
                            try {
                                bean.setErro(params.getI());
                            } catch (Exception e) {
                                e.printStackTrace();
                                bean.setErro(message==null?"请求出错！":message);
                            }

                        } else{
                            // Without parsed params, the transport message is used, or the fixed
                            // fallback text if that is null.
                            bean.setErro(message==null?"请求出错！":message);
                        }
                    }
                    netMessage.obj = bean;
                    // Sending through the static handler moves delivery off the network thread;
                    // the bean carries the callback, so no other state is shared.
                    handler.sendMessage(netMessage);
                }
            }

            @Override
            public void onRecvDate(int type, byte[] buffer, int len, final String message) {
                // Raw data and progress are forwarded as they are; only onEvent goes through
                // parsing and the Handler.
                if (callback != null) {
                    callback.onRecvDate(type, buffer, len, message);
                }
            }

            @Override
            public void onProgress(int type, double precent, double total, final String filename) {
                if (callback != null) {
                    callback.onProgress(type, precent, total, filename);
                }
            }
        });
    }

    /**
     * Pure pass-through: no parsing, no Toast and no mainThread call, so callers must handle
     * errors and threading in onEvent themselves.
     */
    public static int request(String url, String jsonString, final IRequestCallBack callback) {
        return HttpRequest.getInstance().request(url, jsonString, new NetworkCallback() {
            @Override
            public void onEvent(int type, int code, String message, String body) {
                if (callback != null) {
                    callback.onEvent(type, code, message, body);
                }
            }

            @Override
            public void onRecvDate(int type, byte[] buffer, int len, String message) {
                if (callback != null) {
                    callback.onRecvDate(type, buffer, len, message);
                }
            }

            @Override
            public void onProgress(int type, double precent, double total, String filename) {
                if (callback != null) {
                    callback.onProgress(type, precent, total, filename);
                }
            }
        });
    }

    /**
     * Same pass-through as request, with a target filename added for the download.
     */
    public static int download(String url, String filename, String jsonString, final IRequestCallBack callback) {
        return HttpRequest.getInstance().download(url, filename, jsonString, new NetworkCallback() {
            @Override
            public void onEvent(int type, int code, String message, String body) {
                if (callback != null) {
                    callback.onEvent(type, code, message, body);
                }
            }

            @Override
            public void onRecvDate(int type, byte[] buffer, int len, String message) {
                if (callback != null) {
                    callback.onRecvDate(type, buffer, len, message);
                }
            }

            @Override
            public void onProgress(int type, double precent, double total, String filename) {
                if (callback != null) {
                    callback.onProgress(type, precent, total, filename);
                }
            }
        });
    }

    /**
     * Same pass-through as request, with the file to upload added.
     */
    public static int upload(String url, String filename, String jsonString, final IRequestCallBack callback) {
        return HttpRequest.getInstance().upload(url, filename, jsonString, new NetworkCallback() {
            @Override
            public void onEvent(int type, int code, String message, String body) {
                if (callback != null) {
                    callback.onEvent(type, code, message, body);
                }
            }

            @Override
            public void onRecvDate(int type, byte[] buffer, int len, String message) {
                if (callback != null) {
                    callback.onRecvDate(type, buffer, len, message);
                }
            }

            @Override
            public void onProgress(int type, double precent, double total, String filename) {
                if (callback != null) {
                    callback.onProgress(type, precent, total, filename);
                }
            }
        });
    }

    /**
     * Within this class, mainThread is driven only by reqWithKZ's Handler path; the other wrappers
     * never call it.
     */
    public interface IRequestCallBack {
        void onEvent(int type, int code, String message, String body);

        void onRecvDate(int type, byte[] buffer, int len, String message);

        void onProgress(int type, double precent, double total, String filename);

        //主线程回调
        void mainThread(int what,Object object);
    }

}
