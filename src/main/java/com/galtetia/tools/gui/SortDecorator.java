/*
 * Wraps another TableModel and presents its rows in sorted order without moving the data. The
 * indexes array maps each view row to a row of the wrapped model; every row-based call goes
 * through it, while column calls and listener registration pass straight to the wrapped model.
 * Repeat calls to sort on the same column alternate between ascending and descending, and
 * tableChanged rebuilds and re-sorts the mapping whenever the wrapped model changes.
 * createTableHeader supplies a header whose renderers show an arrow on the column last sorted.
 */
package com.galtetia.tools.gui;

import com.galtetia.appl.ErrorManager;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SortDecorator
  implements TableModelListener, TableModel
{
  private TableModel realModel;
  /**
   * indexes[v] is the wrapped-model row shown at view row v; its length is the row count at the
   * last allocate.
   */
  private int[] indexes;
  /**
   * -1 means no sort has been done yet; otherwise this holds a model column index.
   */
  private int lastSortedColumn = -1;
  private boolean ascendingSorted = false;

  public SortDecorator(TableModel realModel)
  {
    if (realModel == null)
      throw new IllegalArgumentException("null models are not allowed");
    this.realModel = realModel;
    // Registering itself lets tableChanged rebuild the mapping when rows are added or removed.
    this.realModel.addTableModelListener(this);
    allocate();
  }

  public void addTableModelListener(TableModelListener l) {
    // Listeners attach to the wrapped model, so they receive its events directly and not through
    // this decorator.
    realModel.addTableModelListener(l);
  }

  private void allocate()
  {
    // Resets to the identity mapping, discarding any previous order.
    indexes = new int[getRowCount()];
    for (int i = 0; i < indexes.length; i++)
      indexes[i] = i;
  }

  /**
   * Returns the sign of b's text compared with a's text, so a row whose text is larger than b's
   * gives -1. For example, a "pear" and b "apple" gives -1, and a "apple" and b "pear" gives 1.
   * Values compare by toString, so "10" sorts before "9". A null b gives -1, and a null a with b
   * set gives 1. With the two sort loops, this puts null cells first when ascending and last when
   * descending.
   */
  public int compare(int aRow, int bRow, int column)
  {
    Object acell = realModel.getValueAt(aRow, column);
    Object bcell = realModel.getValueAt(bRow, column);
    int rslt;
    if (bcell == null)
      rslt = -1;
    else if (acell == null)
      rslt = 1;
    else
      rslt = bcell.toString().compareTo(acell.toString());

    if (rslt < 0)
      return -1;
    if (rslt > 0)
      return 1;
    return 0;
  }

  public static JTableHeader createTableHeader()
  {
    return new JTableHeader() {
      TableCellRenderer defaultRenderer = new DefaultTableCellRenderer() {
        TableCellRenderer headerRenderer = null;

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
          // The renderer is fetched once, on first paint. A new plain JTableHeader is asked rather
          // than this header, whose getDefaultRenderer returns this renderer and would loop.
          if (headerRenderer == null)
          {
            try
            {
              // Obtain the look-and-feel default header renderer of a plain JTableHeader
              // by reflection. The result is kept per renderer.
              headerRenderer = (TableCellRenderer)JTableHeader.class.getDeclaredMethod("getDefaultRenderer", new Class[0]).invoke(new JTableHeader(), new Object[0]);

            }
            catch (Throwable th)
            {
              ErrorManager.handleException(th);
            }
          }

          JLabel lbl;
          // When reflection failed, the plain DefaultTableCellRenderer look is used instead.
          // Either way, the component is cast to JLabel.
          if (headerRenderer != null)
            lbl = (JLabel)headerRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
          else {
            lbl = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
          }

          TableModel model = table.getModel();
          if ((model instanceof SortDecorator))
          {
            // lastSortedColumn is a model index, so the view column is converted; the arrow then
            // stays on its column when the user drags it.
            if (table.convertColumnIndexToModel(column) == ((SortDecorator)model).getLastSortedColumn()) {
              // LEFT places the text left of the arrow. CENTER restores the layout when no arrow
              // is shown.
              lbl.setHorizontalTextPosition(SwingConstants.LEFT);
              if (((SortDecorator)model).isAscendingSorted())
                lbl.setIcon(IconFactory.getUpArrowIcon());
              else
                lbl.setIcon(IconFactory.getDownArrowIcon());
            }
            else {
              lbl.setIcon(null);
              lbl.setHorizontalTextPosition(SwingConstants.CENTER);
            }
          }

          return lbl;
        }
      };

      public TableCellRenderer getDefaultRenderer()
      {
        return defaultRenderer;
      }

      protected TableColumnModel createDefaultColumnModel() {
        return new DefaultTableColumnModel() {
          public TableColumn getColumn(int columnIndex) {
            // Custom renderers set on a column are wrapped lazily on each lookup. The instanceof
            // check stops an already wrapped renderer from being wrapped again.
            TableColumn column = tableColumns.elementAt(columnIndex);

            // Wrap custom header renderers so they also show the sort arrow
            if ((column.getHeaderRenderer() != null) && (!(column.getHeaderRenderer() instanceof DefaultJDK122TableCellRenderer)))
            {
              column.setHeaderRenderer(new DefaultJDK122TableCellRenderer(column.getHeaderRenderer()));
            }

            return column;
          }
        };
      }

      // Adds the sort arrow to a column's own header renderer, with the same rules as the default
      // renderer above.
      class DefaultJDK122TableCellRenderer extends DefaultTableCellRenderer {
        private TableCellRenderer renderer;

        DefaultJDK122TableCellRenderer(TableCellRenderer renderer) { this.renderer = renderer; }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
          JLabel lbl = (JLabel)renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

          TableModel model = table.getModel();
          if ((model instanceof SortDecorator))
          {
            if (table.convertColumnIndexToModel(column) == ((SortDecorator)model).getLastSortedColumn()) {
              lbl.setHorizontalTextPosition(SwingConstants.LEFT);
              if (((SortDecorator)model).isAscendingSorted())
                lbl.setIcon(IconFactory.getUpArrowIcon());
              else
                lbl.setIcon(IconFactory.getDownArrowIcon());
            }
            else {
              lbl.setIcon(null);
              lbl.setHorizontalTextPosition(SwingConstants.CENTER);
            }
          }

          return lbl;
        }
      }
    };
  }

  public Class getColumnClass(int columnIndex)
  {
    return realModel.getColumnClass(columnIndex);
  }

  public int getColumnCount() {
    return realModel.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    return realModel.getColumnName(columnIndex);
  }

  /**
   * Maps a view row to the wrapped model's row, for example to read the data behind a selected
   * row.
   */
  public int getConvertedRow(int row) {
    return indexes[row];
  }

  public int getLastSortedColumn() {
    return lastSortedColumn;
  }

  public TableModel getRealModel() {
    return realModel;
  }

  public int getRowCount() {
    return realModel.getRowCount();
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    return realModel.getValueAt(indexes[rowIndex], columnIndex);
  }

  public boolean isAscendingSorted() {
    return ascendingSorted;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return realModel.isCellEditable(indexes[rowIndex], columnIndex);
  }

  public void removeTableModelListener(TableModelListener l) {
    realModel.removeTableModelListener(l);
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    realModel.setValueAt(aValue, indexes[rowIndex], columnIndex);
  }

  public void sort(int column)
  {
    // A new column always starts ascending, and repeat calls on the same column alternate. This
    // changes only the mapping and fires no event, so the caller must repaint the table.
    if (lastSortedColumn != column) {
      sortAscending(column);
      lastSortedColumn = column;
      ascendingSorted = true;
      return;
    }

    if (ascendingSorted) {
      sortDescending(column);
      ascendingSorted = false;
      return;
    }

    sortAscending(column);
    ascendingSorted = true;
  }

  private void sortAscending(int column)
  {
    int len = getRowCount();
    // Exchange sort: after pass i, position i holds the smallest remaining row under compare. It
    // takes O(n²) comparisons and is not stable. With texts b,a,c, i=0 compares b with a, compare
    // gives -1, and the swap yields a,b,c.
    for (int i = 0; i < len; i++) {
      for (int j = i + 1; j < len; j++)
        if (compare(indexes[i], indexes[j], column) < 0)
          swap(i, j);
    }
  }

  private void sortDescending(int column)
  {
    // Mirrors sortAscending but swaps when compare is positive, so larger text moves forward.
    int len = getRowCount();
    for (int i = 0; i < len; i++)
      for (int j = i + 1; j < len; j++)
        if (compare(indexes[i], indexes[j], column) > 0)
          swap(i, j);
  }

  public void swap(int i, int j)
  {
    int tmpi = this.indexes[i];
    int tmpj = this.indexes[j];
    this.indexes[i] = tmpj;
    this.indexes[j] = tmpi;
  }

  /**
   * Any change in the real model sorts its rows again on the kept sort column and direction.
   */
  public void tableChanged(TableModelEvent e)
  {
    // allocate resizes the mapping to the new row count before the re-sort, so indexes matches the
    // wrapped model's rows again.
    allocate();
    if (lastSortedColumn != -1)
      if (ascendingSorted)
        sortAscending(lastSortedColumn);
      else
        sortDescending(lastSortedColumn);
  }
}
