/*
 * Sends one Message as a JMS ObjectMessage to the application-security queue, through the factory
 * and queue found by ResourceLocator. Each call creates its connection, session and sender in that
 * order, and closes them in reverse.
 */
package com.sellavex.common.util;

import com.sellavex.common.exceptions.SellavexException;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

public class QueueSend {
  /**
   * Opens a new connection for each message and closes it afterwards. A failure to look up the
   * queue or to send is thrown to the caller as MSG_ERROR.
   */
  public static void send(Message message) throws SellavexException {
    QueueConnection connJMS = null;
    QueueSession sessionJMS = null;
    QueueSender sender = null;
    try {
      //获得连接
      QueueConnectionFactory factory = ResourceLocator.getJMSFactory(JNDINames.
          YYAQ_JMS_CONNECTION_FACTORY);

      Queue queueJMS = ResourceLocator.getJMSQueue(JNDINames.YYAQ_JMS_QUEUE);

      connJMS = factory.createQueueConnection();
      // A non-transacted session delivers the message on send with no commit step.
      sessionJMS = connJMS.createQueueSession(false,
                                              QueueSession.AUTO_ACKNOWLEDGE);

      sender = sessionJMS.createSender(queueJMS);
      // The Message is serialized into the ObjectMessage, so its data must be Serializable.
      ObjectMessage objectMessage = sessionJMS.createObjectMessage(message);
      sender.send(objectMessage);

    }
    catch (Exception ex) {
      ex.printStackTrace();
      throw new SellavexException(CodeConstants.MSG_ERROR);
    }
    finally {
      // Each close has its own guard, so a failure closing one object still lets the others close.
      // The null checks cover failures that happen before an object was created.
      if (sender != null) {
        try {
          sender.close();
        }
        catch (JMSException ex1) {
          ex1.printStackTrace();
        }
      }

      if (sessionJMS != null) {
        try {
          sessionJMS.close();
        }
        catch (JMSException ex1) {
          ex1.printStackTrace();
        }
      }

      if (connJMS != null) {
        try {
          connJMS.close();
        }
        catch (JMSException ex1) {
          ex1.printStackTrace();
        }
      }

    }

  }

}
