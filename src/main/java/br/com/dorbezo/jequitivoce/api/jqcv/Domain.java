/*
 * Fixed lookup data kept in code: a builder for the product category groups and nested classes of
 * string constants sent as request values; none of it holds state or touches the network.
 */
package br.com.dorbezo.jequitivoce.api.jqcv;

import br.com.dorbezo.jequitivoce.api.jqcv.model.CategoriaAgrupada;

import java.util.ArrayList;
import java.util.List;

public class Domain {

    /**
     * Builds a fresh ArrayList on each call, so a caller may change its copy without affecting
     * others; order is insertion order, and every group's id matches the first code in its array.
     */
    public static List<CategoriaAgrupada> Categorias() {
        List<CategoriaAgrupada> categorias = new ArrayList<>();
        categorias.add(new CategoriaAgrupada("239", "Perfumaria", new String[]{"239"} ) );
        // The one group that spans several codes: five entries, led by its own id.
        categorias.add(new CategoriaAgrupada("232", "Maquiagem", new String[]{"232", "299", "233", "234", "235"} ) );
        categorias.add(new CategoriaAgrupada("225", "Infantil", new String[]{"225"} ) );
        categorias.add(new CategoriaAgrupada("215", "Corpo", new String[]{"215"} ) );
        categorias.add(new CategoriaAgrupada("243", "Sabonete", new String[]{"243"} ) );
        categorias.add(new CategoriaAgrupada("220", "Desodorantes", new String[]{"220"} ) );
        categorias.add(new CategoriaAgrupada("213", "Cabelos", new String[]{"213"} ) );
        categorias.add(new CategoriaAgrupada("237", "Óleo", new String[]{"237"} ) );
        categorias.add(new CategoriaAgrupada("241", "Rosto", new String[]{"241"} ) );
        categorias.add(new CategoriaAgrupada("211", "Barba", new String[]{"211"} ) );
        categorias.add(new CategoriaAgrupada("209", "Acessórios", new String[]{"209"} ) );
        return categorias;
    }

    public static class ParametroOrdemProdutos {
        public static final String PrecoMax = "precoMax";
        public static final String PrecoMin = "precoMin";
    }

    public static class ParametroTipoLista {
        public static final String lancamentos = "lancamentos";
        public static final String promocoes = "promocoes";
    }

    public static class TrainingContentType {
        public static final String treinamentos = "treinamentos";
        /**
         * Hyphenated, so the literal must be used exactly as written.
         */
        public static final String materialApoio = "material-apoio";
    }

}
