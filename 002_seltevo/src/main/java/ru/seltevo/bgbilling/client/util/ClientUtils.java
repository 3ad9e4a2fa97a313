package ru.seltevo.bgbilling.client.util;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Клиентские утилиты.
 */
public class ClientUtils
{
    /**
     * Показывает ошибку в модальном диалоге на UI потоке.
     */
    public static void showErrorMessageDialog( Throwable ex )
    {
        // Exceptions without a message fall back to the class name, so a null message still gives
        // readable text.
        final String message = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getName();
        // invokeLater queues the dialog on the Swing event thread, so any thread may call this. It
        // returns without waiting for the dialog to show.
        SwingUtilities.invokeLater( () -> JOptionPane.showMessageDialog( null, message, "Ошибка", JOptionPane.ERROR_MESSAGE ) );
    }
}
