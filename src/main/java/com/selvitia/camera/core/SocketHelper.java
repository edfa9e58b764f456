/*
 * Runs a TCP client to mConnIp:mPort. startSocket connects on a new thread, then a reader thread
 * passes each received chunk to SocketListener.onReadData and, unless justRec is set, a sender
 * thread writes the strings that sendData queues. mConnState, shared by these threads, gates each
 * step: connection proceeds only from STATE_NULL, the worker loops run only while it is
 * STATE_SUCC, release resets it to STATE_NULL so a later send reconnects, and close leaves it at
 * STATE_CLOSE so the helper stays inert.
 */
package com.selvitia.camera.core;

import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

public class SocketHelper {
    public String mConnIp;
    public int mPort;
    /**
     * Connect timeout in milliseconds, passed to Socket.connect.
     */
    public int mTimeOut;
    public String TAG = SocketHelper.class.getSimpleName();
    public Socket mSocket;
    public InputStreamReader mInStream;
    public OutputStreamWriter mOutStream;
    /**
     * When true no sender thread is started, so strings queued by sendData are not written.
     */
    public boolean mJustRec;
    /**
     * Volatile because the connect, reader and sender threads and the callers all read it without
     * a common lock.
     */
    public volatile int mConnState = STATE_NULL;// 0没有连接、1正在连接、2连接成功 、3断开连接
    public final static int STATE_NULL = 0;
    public final static int STATE_CONNECINT = 1;
    public final static int STATE_SUCC = 2;
    public final static int STATE_CLOSE = 3;
    public SocketListener mSocketListener;

    public interface SocketListener {
        void onReadData(String data);

        void onConnected();

        void onConnectFail();

        void onDisconnect();
    }

    /**
     * Unbounded; strings queued before the connection completes are written once the sender thread
     * starts.
     */
    public LinkedBlockingQueue<String> mSendQeue = new LinkedBlockingQueue<>();

    public SocketHelper(String connIp, int port, int timeout) {
        this.mConnIp = connIp;
        this.mPort = port;
        this.mTimeOut = timeout;
    }

    public void addSocketListener(SocketListener listener) {
        this.mSocketListener = listener;
    }

    public void startSocket() {
        this.startSocket(false);
    }

    /**
     * Returns at once, because the connect and its callbacks run on a new thread, off the caller's
     * thread.
     */
    public void startSocket(boolean justRec) {
        this.mJustRec = justRec;
        new Thread(new Runnable() {
            @Override
            public void run() {
                connection();
            }
        }).start();
    }

    private synchronized void connection() {
        // Only STATE_NULL proceeds, so repeated start calls do not open a second socket: the
        // attempts run one at a time, and a later one finds the state an earlier one set.
        if (mConnState == STATE_CLOSE)
            return;
        if (mConnState == STATE_CONNECINT) {
            Log.d(TAG, "正在连接中...不要急");
            return;
        } else if (mConnState == STATE_SUCC) {
            Log.d(TAG, "已经连接成功了，不用再连接");
            return;
        }

        // Clears any socket and streams left from an earlier attempt while keeping the listener.
        release(false);


        mConnState = STATE_CONNECINT;
        try {
            mSocket = new Socket();
            // Disables Nagle's algorithm so that short commands go out without being held back.
            mSocket.setTcpNoDelay(true);
            mSocket.connect(new InetSocketAddress(mConnIp, mPort), mTimeOut);
            mInStream = new InputStreamReader(mSocket.getInputStream());
            mOutStream = new OutputStreamWriter(mSocket.getOutputStream());
            // Set before the worker threads start, since both loops exit as soon as they see any
            // other state.
            mConnState = STATE_SUCC;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    readWork();
                }
            }).start();

            if (!mJustRec) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendWork();
                    }
                }).start();
            }
            if (mSocketListener != null)
                mSocketListener.onConnected();
        } catch (IOException e) {
            e.printStackTrace();
            // Back to STATE_NULL so that a later sendData or startSocket tries again.
            mConnState = STATE_NULL;
            release(false);
            if (mSocketListener != null)
                mSocketListener.onConnectFail();
        }
    }

    private void readWork() {
        char[] buffers = new char[5 * 1024];
        try {
            while (mConnState == STATE_SUCC) {
                // Blocks until data arrives, and -1 at end of stream ends the loop. A chunk is
                // whatever one read returns, so a message may be split across callbacks or several
                // may be joined in one; the reader decodes with the platform default charset.
                int num = mInStream.read(buffers);
                if (num <= 0)
                    break;
                String str = new String(buffers, 0, num);
                System.out.println("接受到数据：" + str);
                if (mSocketListener != null) {
                    mSocketListener.onReadData(str);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called whenever the loop ends, whether the peer closed, a read failed or release changed
        // the state.
        if (mSocketListener != null) {
            mSocketListener.onDisconnect();
        }
    }

    private void sendWork() {
        while (mConnState == STATE_SUCC) {
            String sendData = null;
            try {
                // Blocks until something is queued; the state is checked again only after an item
                // is taken.
                sendData = mSendQeue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (sendData == null)
                continue;
            try {
                mOutStream.write(sendData);
                mOutStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendData(String send) {
        if (mConnState == STATE_CLOSE)
            return;
        // Starting the socket is asynchronous, so the string is queued straight away and sent once
        // the connection is up.
        if (mConnState == STATE_NULL)
            startSocket(mJustRec);

        if (mSendQeue == null) {
            // The queue is created with the helper and kept across reconnects.
            mSendQeue = new LinkedBlockingQueue<>();
        }
        mSendQeue.add(send);
    }

    public void release() {
        this.release(true);
    }

    public void release(boolean isClearListener) {
        // Set first so that the reader and sender loops stop at their next check.
        mConnState = STATE_NULL;
        if (isClearListener)
            mSocketListener = null;
        if (mSocket != null) {
            try {
                // Shutting down input makes a blocked read return, which lets the reader thread
                // finish.
                mSocket.shutdownInput();
                mSocket.shutdownOutput();
                mSocket.close();
                mSocket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mInStream != null) {
            try {
                mInStream.close();
                mInStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mOutStream != null) {
            try {
                mOutStream.close();
                mOutStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void close() {
        // Unlike release, this leaves the state at STATE_CLOSE, after which connection and
        // sendData return at once, so the helper cannot be reused.
        this.release();
        mConnState = STATE_CLOSE;
        mSocketListener = null;
    }


}
